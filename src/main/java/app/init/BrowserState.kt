/*
 * Holds process-wide mutable state as a singleton: flags, counters, WebView caches keyed by
 * string, an activity list and the location client. The @JvmField fields are read and written
 * directly from any caller, with no synchronization.
 */
package app.init

import android.annotation.SuppressLint
import android.app.Activity
import com.amap.api.location.AMapLocationClient
import com.meldatro.h5app.webview.NormalWebView
import com.meldatro.h5app.webview.X5WebView

/**
 * 应用全局运行时状态与WebView缓存
 */
object BrowserState {
    @JvmField
    var updateChecked: Boolean = false

    @JvmField
    var openTimes: Int = -1

    @JvmField
    var versionOpenTimes: Int = 0

    @JvmField
    var firstLocationPending: Boolean = true

    @JvmField
    var askYunxingPermissions: Boolean = true

    @JvmField
    var askYunlvPermissions: Boolean = true

    @JvmField
    var askScoPermissions: Boolean = true

    @JvmField
    var showPrivacyDialog: Boolean = true

    /**
     * Assigned by X5InitCallback.onViewInitFinished with that call's success value.
     */
    @JvmField
    var x5Initialized: Boolean = false

    /**
     * Set to true only by X5DownloadListener.onInstallFinish when the code is 200; no shown code
     * sets it back to false.
     */
    @JvmField
    var x5Installed: Boolean = false

    @JvmField
    var pageLoading: Boolean = false

    @JvmField
    var pushMessageCount: Int = 0

    @JvmField
    val webViewCache: HashMap<String, NormalWebView> = HashMap<String, NormalWebView>()

    @JvmField
    val x5WebViewCache: HashMap<String, X5WebView> = HashMap<String, X5WebView>()

    @JvmField
    val activityStack: ArrayList<Activity> = ArrayList<Activity>()

    @JvmField
    var x86Cpu: Boolean? = null

    @JvmField
    var autoLocate: Boolean = true

    /**
     * Lint is suppressed because a static field that holds the client can keep its Context alive.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var locationClient: AMapLocationClient? = null

    @JvmField
    var locationRunning: Boolean = false

    /**
     * NormalWebView starts its 15 s load timer only while both are false.
     */
    @JvmField
    var timerDisabled: Boolean = false

    @JvmField
    var timerPaused: Boolean = false
}
