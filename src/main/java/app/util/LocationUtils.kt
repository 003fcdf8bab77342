/*
 * Covers location start-up, the permission-refused dialog and the bottom list picker. Each public
 * startLocation overload wraps its web view in a listener and goes through the private
 * startLocation. That function reuses the client stored in BrowserState.locationClient.
 */
package app.util

import android.app.Activity

import app.init.BrowserState
import app.popup.BottomListDialogFragment
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.meldatro.h5app.webview.NormalWebView
import com.meldatro.h5app.webview.X5WebView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import mbtrip.mbcloud.com.R

/**
 * 开始定位，每次定位结果交给 webView 的页面
 */
fun startLocation(webView: NormalWebView) = startLocation(LocationWebListener(webView))

fun startLocation(webView: X5WebView) = startLocation(X5LocationListener(webView))

/**
 * 共用一个定位客户端（BrowserState.locationClient，前后台切换时启停），换上新的监听后开始定位
 */
private fun startLocation(listener: AMapLocationListener) {
    // A client is created only when none is stored. Storing it back lets later calls set their
    // listener on the same instance.
    val client = BrowserState.locationClient ?: AMapLocationClient(AppUtils.appContext)
    BrowserState.locationClient = client
    client.setLocationListener(listener)
    client.startLocation()
}

/**
 * 权限被拒绝的提示框，可前往应用设置开启 name 权限
 */
fun showPermissionRefusedDialog(activity: Activity, name: String) {
    // The second action dismisses the dialog and then opens the app's settings screen for the
    // refused permission.
    QMUIDialog.MessageDialogBuilder(activity)
        .setTitle("权限提示")
        .setMessage("${name}权限已被拒绝，请前往设置中开启")
        .setSkinManager(QMUISkinManager.defaultInstance(activity))
        .addAction("取消", DismissListener.INSTANCE)
        .addAction("去设置", DismissAndOpenSettingsListener(activity))
        .create(R.style.QMUI_Dialog).show()
}

/**
 * 底部列表选择框，点击第 index 项时回调 callback(index)
 */
fun showBottomList(list: List<String>, callback: (Int) -> Unit) {
    // With no current activity nothing is shown and callback is never invoked.
    AppUtils.currentActivity?.let {
        BottomListDialogFragment(list, callback).show(it.supportFragmentManager, "BottomListDialogFragment")
    }
}
