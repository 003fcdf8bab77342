package app.util

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.webkit.ValueCallback
import android.webkit.WebView

import app.init.BrowserState
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.TbsDownloader
import com.meldatro.h5app.base.BaseActivity

import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Pattern

import mbtrip.mbcloud.com.R

/**
 * App is lateinit, so getAppContext and the cache-dir helpers throw if it has not been assigned.
 */
object AppUtils {

    var currentActivity: BaseActivity? = null
    @SuppressLint("StaticFieldLeak")
    lateinit var App: Context
    val DOC_EXTENSIONS = setOf("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub", "png", "jpg", "jpeg", "bmp", "webp", "gif")
    val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "bmp", "webp", "gif")
    var pendingCount: Int = 0
    var pendingTotal: Int = 0

    /**
     * 复制内容到剪切板
     */
    fun copyToClipboard(text: String) {
        // With no current activity the clipboard is null and the copy is skipped, but the toast
        // call still runs.
        val clipboard = currentActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setText(text)
        ToastUtils.showLoadingToast(currentActivity, "复制成功", R.mipmap.ic_load_suc)
    }
    /**
     * Posting queues the dispatch on the view's own thread instead of running it inline.
     */
    fun postEvent(web: WebView, eventName: String, data: Any? = null, callback: ValueCallback<Any?>? = null) {
        val task = DispatchEventJob(web, eventName, data, callback)
        web.post(task)
    }
    fun postEventX5(web: com.tencent.smtt.sdk.WebView, eventName: String, data: Any? = null, callback: com.tencent.smtt.sdk.ValueCallback<Any?>? = null) {
        val task = DispatchEventTask(web, eventName, data, callback)
        web.post(task)
    }
    fun sendSms(phone: String?, body: String?) {
        // A null phone gives a bare "smsto:" URI with no recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${phone ?: ""}"))
        intent.putExtra("sms_body", body)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        currentActivity?.startActivity(intent)
    }
    fun getAppContext(): Context {
        return App
    }
    /**
     * The result is cached in BrowserState.pendingAuthFlag, so the reflection lookup runs only
     * while it is null. If the lookup fails the flag stays null, null is returned, and the next
     * call tries again.
     */
    fun isX86Cpu(): Boolean? {
        if (BrowserState.pendingAuthFlag == null) {
            try {
                @SuppressLint("PrivateApi")
                val clazz = Class.forName("android.os.SystemProperties")
                val method: Method = clazz.getDeclaredMethod("get", String::class.java)
                // SystemProperties.get is static, so the receiver passed to invoke is ignored.
                val arch = method.invoke(clazz, "ro.product.cpu.abi") as String
                LogUtils.debug("wby", "arch: $arch")
                BrowserState.pendingAuthFlag = arch.lowercase(Locale.ROOT).contains("x86")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return BrowserState.pendingAuthFlag
    }
    fun getCacheDirFile(): File {
        return getAppContext().cacheDir
    }
    fun getCacheDirPath(): String {
        return getAppContext().cacheDir.absolutePath
    }
    /**
     * The result reflects only the GPS provider.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps
    }
    fun isValidUrl(url: String): Boolean {
        // The whole string must match: letters, then "://", then no whitespace. An empty string is
        // rejected before the regex runs.
        return url.isNotEmpty() && Pattern.matches("[a-zA-z]+://[^\\s]*", url)
    }
    /**
     * 封装条件判断逻辑
     */
    fun invokeWithEmpty(mfun: (String) -> Unit) {
        if ("yunlv" != "yunlv") {
            mfun("")
        }
    }
    /**
     * Keys carry the "yunlv" suffix, the same scheme SpUtils uses. A missing value is reported as
     * an empty string.
     */
    fun reportUserData(context: Context) {
        val fn = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_address" + "yunlv", "")?:""
        val country = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_country" + "yunlv", "")?:""
        val city = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_city" + "yunlv", "")?:""
        CrashReport.putUserData(context,"country", country);
        CrashReport.putUserData(context,"city", city);
        CrashReport.putUserData(context,"address", fn);
        // 应用启动 - 第几次打开
        CrashReport.putUserData(context,"openTimes", BrowserState.pendingWebViewId.toString());
        CrashReport.putUserData(context,"openVersionTimes", BrowserState.visitCount.toString());// 版本使用
        // webType follows the same flag that the span classes use to choose the X5 activity.
        CrashReport.putUserData(context,"webType", (if(UpdateConfig.updateShown) "X5" else "WebView"));
    }
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }
    fun startX5Download(context: Context, where: String) {
        // Returns early once X5 is initialized or installed. Otherwise every call starts a new
        // download.
        if (BrowserState.x5Initialized || BrowserState.x5Installed) return
        TbsDownloader.startDownload(context)
        LogUtils.debug("wby-x5", "$where-startDownload")
    }
}
