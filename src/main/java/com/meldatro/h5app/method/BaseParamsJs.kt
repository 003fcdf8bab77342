/*
 * Exposes native Android features to the H5 pages in a NormalWebView as a JavaScript bridge:
 * storage, location, badges, page navigation, WeChat sharing, launcher shortcuts, push binding and
 * permission prompts. Methods marked @JavascriptInterface are called on the WebView's JavaScript
 * bridge thread rather than the UI thread, so most of them only parse input and post a task object
 * from app.h5.tasks, passing this bridge so the task can reach the context and view. Values the
 * page needs back come either as return values (getSp, getGpsInfo, getLocation, canGoBack) or
 * later from the posted tasks. The push, pushNoStatus, pushNormal and openPageWithNav variants
 * share one lastClickTime debounce. The three permission entry points share one first-run flag in
 * the "yunlv_sp" preferences file.
 */
package com.meldatro.h5app.method

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.webkit.JavascriptInterface

import androidx.core.content.ContextCompat

import app.init.BrowserState
import app.h5.tasks.Android8UnsupportedToast
import app.h5.tasks.PopToExitAppTask
import app.h5.tasks.BackgroundColorRunnable
import app.h5.tasks.PopPageHandleBackTask
import app.h5.tasks.CaptureCanGoBackTask
import app.h5.tasks.ClearCacheAndReloadTask
import app.h5.tasks.ClearKeepScreenOnTask
import app.h5.tasks.ClearVersionStorageTask
import app.h5.tasks.CopyToClipboardTask
import app.h5.tasks.ShowMapAppListTask
import app.h5.tasks.GpsEnableToast
import app.h5.tasks.KeepScreenOnTask
import app.h5.tasks.ShowNetworkRetryToast
import app.h5.tasks.LocationRetryToast
import app.h5.tasks.PermissionRequestTask
import app.h5.tasks.PreloadNormalWebViewTask
import app.h5.tasks.PushUnbindCallback
import app.h5.tasks.ReadVersionTask
import app.h5.tasks.PopExitAppTask
import app.h5.tasks.RequestBasicPermissionsTask
import app.h5.tasks.RequestCameraPermissionTask
import app.h5.tasks.RequestLocationPermissionsTask
import app.h5.tasks.RequestPermissionsTask
import app.h5.tasks.SetVersionStorageTask
import app.h5.tasks.ShareErrorToastTask
import app.h5.tasks.ShareParamsMissingToastTask
import app.h5.tasks.ShowAndroid7UnsupportedToast
import app.h5.tasks.ShowInstallMapToast
import app.h5.tasks.ShowSharingToast
import app.h5.tasks.ShowWeChatNotInstalledToast
import app.h5.tasks.UrlPageLoader
import app.h5.tasks.VersionUpdateTask
import app.h5.tasks.WeChatUnsupportedTip
import app.h5.tasks.WechatUnsupportedToastTask
import app.util.AppUtils
import app.util.GisTransform
import app.util.GsonUtils
import app.util.LogUtils
import app.util.SpUtils
import app.util.StatusBarUtils
import app.util.bitmapToByteArray
import app.util.decreaseBadgeCount
import app.util.getFolderSizeText
import app.util.resetBadgeCount
import app.util.runSafely
import app.util.setBadgeCount

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.meldatro.h5app.activity.DownLoadFileActivity
import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.activity.WelcomeActivity
import com.meldatro.h5app.bean.LBS
import com.meldatro.h5app.bean.VersionBeanYLData
import com.meldatro.h5app.webview.NormalWebView

import app.util.isNetworkAvailable
import common.ext.setPushAlias
import common.ext.transformBaiduToGps
import common.ext.transformGpsToBaidu

import kotlin.jvm.internal.Ref

import mbtrip.mbcloud.com.R

import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.concurrent.FutureTask

private const val TAG = "H5Js"

/**
 * Checked by shareToWeChat and openWXProgram before any SDK call; an empty value makes them post
 * an unsupported-feature tip and return instead of creating an IWXAPI.
 */
private const val WX_APP_ID = "YOUR_WX_APP_ID"

class BaseParamsJs(@JvmField val context: Context, private val mView: NormalWebView) {

    /**
     * Public alias of mView under a field name; it is the same object, not a copy.
     */
    @JvmField
    val webView = mView

    /**
     * Reset to 4 by removeMessagePush; nothing in this class reads or decrements it.
     */
    var removetimes = 4

    /**
     * getV, setV and removeV return nothing and only queue a task on the inner WebView's thread,
     * so any value they produce reaches the page later through that task, never as a return value.
     */
    @JavascriptInterface
    fun getV() {
        LogUtils.debug(TAG, "h5调用getV")
        mView.webView.post(ReadVersionTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    fun setV(v: String) {
        LogUtils.debug(TAG, "h5调用setV")
        mView.webView.post(SetVersionStorageTask(this@BaseParamsJs, v))

    }

    @JavascriptInterface
    fun removeV() {
        LogUtils.debug(TAG, "h5调用removeV")
        mView.webView.post(ClearVersionStorageTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun setSp(str: String) {
        LogUtils.logJsonBlock(TAG, str, "h5调用setSp")
        // Only the first key of the object is stored. For {"token":"abc"} the key "tokenyunlv"
        // gets "abc". An empty object makes keys().next() throw before anything is written.
        // Non-string values are stored as their toString form.
        val json = JSONObject(str)
        // When no activity is current, nothing is written and the call returns without any error.
        AppUtils.currentActivity?.applicationContext?.let {
            val key = json.keys().next()
            // json.keys() is called a second time here. It yields the same first key as the line
            // above because the object is not changed in between.
            val value = json[json.keys().next()].toString()
            it.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putString(key + "yunlv", value).apply()
        }
    }

    @JavascriptInterface
    fun getSp(key: String): String {
        LogUtils.debug(TAG, "h5调用getSp-key:$key")
        // The same "yunlv" suffix that setSp adds is applied to the key here. A missing key and a
        // missing current activity both give "".
        return AppUtils.currentActivity?.applicationContext?.let { it.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString(key + "yunlv", "") }
                ?: ""
    }

    @JavascriptInterface
    fun cleanSp(key: String) {
        LogUtils.debug(TAG, "h5调用cleanSp-key:$key")
        AppUtils.currentActivity?.applicationContext?.run {
            // Writes "" instead of removing the entry. getSp therefore returns the same "" as it
            // would for a key that was never set.
            getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putString(key + "yunlv", "").apply()
        }
    }

    @JavascriptInterface
    fun getGpsInfo(): String {
        LogUtils.debug(TAG, "h5调用getGpsInfo")
        // status codes: 2 when either location permission is missing or GPS is off, 1 when there
        // is no network, 0 when the stored position is returned. The checks run in that order, so
        // a device with no permission and no network reports 2.
        val lbs = LBS()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lbs.status = 2
        } else if (!AppUtils.isGpsEnabled(context)) {
            lbs.status = 2
        } else if (!isNetworkAvailable(context)) {
            lbs.status = 1
        } else {
            lbs.status = 0
            // The location is "longitude,latitude" read as raw strings from the suffixed
            // preference keys, for example "120.15,30.28". The "0.0" defaults apply when a key was
            // never saved. No coordinate conversion happens here, unlike getLocation.
            lbs.location = "${context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_longtitude" + "yunlv", "0.0")},${context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_latitude" + "yunlv", "0.0")}"
        }
        return GsonUtils.toJson(lbs)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getLocation(): String {
        LogUtils.debug(TAG, "h5调用getLocation")
        // These zero and empty defaults are what the page receives whenever a check fails. The
        // matching toast is only posted to the view and does not change the returned JSON.
        var longitude = 0f
        var latitude = 0f
        var address = ""
        var country = ""
        var city = ""
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mView.post(LocationRetryToast(this@BaseParamsJs))
        } else if (!AppUtils.isGpsEnabled(context)) {
            mView.post(GpsEnableToast(this@BaseParamsJs))
        } else if (!isNetworkAvailable(context)) {
            mView.post(ShowNetworkRetryToast(this@BaseParamsJs))
        } else {
            address = SpUtils.getString(context, "user_address", "") ?: ""
            country = SpUtils.getString(context, "user_country", "") ?: ""
            city = SpUtils.getString(context, "user_city", "") ?: ""
            //地图坐标转换
            val (first, second) = transformGpsToBaidu(SpUtils.getString(context, "user_longtitude", "0.0")?.toDoubleOrNull()
                    ?: 0.0, SpUtils.getString(context, "user_latitude", "0.0")?.toDoubleOrNull() ?: 0.0)
            longitude = first.toFloat()
            latitude = second.toFloat()
        }
        val json = JSONObject()
        json.put("longtitude", longitude)
        json.put("latitude", latitude)
        json.put("address", address)
        json.put("country", country)
        json.put("city", city)
        val resJson = JSONObject()
        // code is 0 on every path, including the failure branches. The page has to tell failure
        // apart by the zero coordinates and empty strings.
        resJson.put("code", 0)
        // JSONObject.put with a null value removes the name instead of storing JSON null, so the
        // serialized result carries only code and res.
        resJson.put("err", null)
        resJson.put("res", json)
        return resJson.toString()
    }

    @JavascriptInterface
    @Throws(java.lang.Exception::class)
    fun getCacheSize(): String {
        LogUtils.debug(TAG, "h5调用getCacheSize")
        // Runs synchronously on the bridge thread and returns the size as the text that
        // getFolderSizeText formats.
        return getFolderSizeText(AppUtils.getCacheDirFile())
    }

    @JavascriptInterface
    fun cleanCache() {
        LogUtils.debug(TAG, "h5调用cleanCache")
        // Clearing and reloading touch the WebView, so they are posted to its thread rather than
        // run here.
        mView.webView.post(ClearCacheAndReloadTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    fun setBadgeNum(str: String?) {
        LogUtils.debug(TAG, "h5调用setBadgeNum")
        // Null input, a negative num, and input that is not a JSON object all reset the badge. A
        // missing "num" gives 0 through optInt, which is passed to setBadgeCount. Example:
        // {"num":3} sets 3, {"num":-1} resets, "abc" resets through the catch.
        if (str == null) {
            resetBadgeCount(context)
            return
        }
        try {
            val json = JSONObject(str)
            val num = json.optInt("num")
            if (num < 0) {
                resetBadgeCount(context)
                return
            }
            setBadgeCount(context, num)
        } catch (e: Exception) {
            resetBadgeCount(context)
        }
    }

    @JavascriptInterface
    fun decBadgeNum(str: String?) {
        LogUtils.debug(TAG, "h5调用decBadgeNum")
        // Uses the same input rules as setBadgeNum, but a valid non-negative num is passed to
        // decreaseBadgeCount instead of setting an absolute value.
        if (str == null) {
            resetBadgeCount(context)
            return
        }
        try {
            val json = JSONObject(str)
            val num = json.optInt("num")
            if (num < 0) {
                resetBadgeCount(context)
                return
            }
            decreaseBadgeCount(context, num)
        } catch (e: Exception) {
            resetBadgeCount(context)
        }
    }

    @JavascriptInterface
    fun resetBadgeNum() {
        LogUtils.debug(TAG, "h5调用resetBadgeNum")
        resetBadgeCount(context)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun mtest(jsonStr: String) {
        // The argument is ignored. The call always answers with an "mtest" event carrying
        // {"code":200} through AppUtils.postEvent.
        val jsonObject = JSONObject()
        jsonObject.put("code", 200)
        AppUtils.postEvent(mView.webView, "mtest", jsonObject.toString())
    }

    @JavascriptInterface
    fun share(str: String) {
        // Delegates straight to shareToWeChat, so both bridge names accept the same JSON and show
        // the same toasts.
        LogUtils.debug(TAG, "h5调用share")
        //分享信息
        shareToWeChat(str)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun updateApp(str: String) {
        LogUtils.debug(TAG, "h5调用updateApp")
        // The same string is parsed three times. Missing fields become "" through optString, and
        // invalid JSON throws JSONException back to the bridge before any task is posted.
        val updateContent = JSONObject(str).optString("updateContent")
        val needUpdate = JSONObject(str).optString("needUpdate")
        val apkUrl = JSONObject(str).optString("apkUrl")
        val versionBean = VersionBeanYLData(needUpdate, apkUrl, updateContent = updateContent)
        mView.post(VersionUpdateTask(this, versionBean))
    }

    @JavascriptInterface
    fun push(url: String) {
        // Debounce shared with the other push-style methods. lastClickTime is updated even when a
        // call is rejected, so a steady stream keeps blocking. Calls at 0 ms, 600 ms and 1500 ms
        // open only the first page, because 1500 − 600 = 900 is not above 1000.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用push-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                // Request code 206 is used by every page-opening method here. popTo finishes the
                // opened page with result code 205.
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun push(url: String, cache: Boolean) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用push-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("cache", cache)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun canGoBack(): Boolean {
        LogUtils.debug(TAG, "h5调用canGoBack")
        //由于捕捉该错误比较困难，故可以在单独线程中传递消息，而在JS的线程中执行同步回调
        val canGoback = Ref.BooleanRef()
        canGoback.element = true
        val task = FutureTask(CaptureCanGoBackTask(canGoback, this@BaseParamsJs), null)
        // If this already runs on the main looper, the task runs inline. Posting it and then
        // blocking in get() on the same thread would wait on itself forever.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mView.webView.post(task)
        // Blocks the calling bridge thread until the posted task has finished on the UI thread, so
        // the value read next is the one the task wrote.
        task.get()
        return canGoback.element
    }

    @JavascriptInterface
    fun pop() {
        LogUtils.debug(TAG, "h5调用pop")
        // With more than one activity alive, only the current one is finished. When it is the last
        // one, PopExitAppTask decides what happens instead.
        if (AppUtils.activityCount > 1) {
            val currentActivity = AppUtils.currentActivity
            currentActivity?.finish()
        } else {
            mView.webView.post(PopExitAppTask(this@BaseParamsJs))
        }
    }

    @JavascriptInterface
    fun popPage() {
        LogUtils.debug(TAG, "h5调用popPage")
        mView.webView.post(PopPageHandleBackTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    fun popTo(url: String) {
        // key is a fixed literal, so the check below compares the url argument against the text
        // "url". Passing exactly "url" sends a fixed fallback address instead of the argument.
        val key = "url"
        LogUtils.debug(TAG, "h5调用pop并跳转:$url")
        if (AppUtils.activityCount > 1) {
            AppUtils.currentActivity?.let { activity ->
                val intent = Intent().apply {
                    if (key == url) {
                        putExtra("back_url", "https://react.docschina.org/")
                    } else {
                        putExtra("back_url", url)
                    }
                }
                // Result code 205 with extra back_url is delivered to whichever activity started
                // this one with startActivityForResult.
                activity.setResult(205, intent)
            }
            AppUtils.currentActivity?.finish()
        } else {
            // With a single activity nothing is finished here; PopToExitAppTask takes over.
            mView.webView.post(PopToExitAppTask(this@BaseParamsJs))
        }
    }

    @JavascriptInterface
    fun pushNoStatus(url: String) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用pushNoStatus-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                // status=false is the only extra that separates this from push; the debounce and
                // request code are the same.
                intent.putExtra("status", false)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun pushNoStatus(url: String, cache: Boolean) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用pushNoStatus-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("status", false)
                intent.putExtra("cache", cache)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun pushNormal(url: String) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用pushNormal-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                // pushNormal differs from pushNoStatus only in sending status=true.
                intent.putExtra("status", true)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun pushNormal(url: String, cache: Boolean) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用pushNormal-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("status", true)
                intent.putExtra("cache", cache)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @SuppressLint("QueryPermissionsNeeded")
    @JavascriptInterface
    @Throws(JSONException::class)
    fun navigateTo(str: String) {
        LogUtils.logJsonBlock(TAG, str, "h5调用navigateTo-$str")
        val location = JSONObject(str)
        val lon = location.optString("lon", "0.0").toDouble()
        val lat = location.optString("lat", "0.0").toDouble()
        val modeType = location.optString("mode")
//        地图类型
        val mapType = location.optInt("mapType", 0)
        //获取手机安装数据包
        val packageManager: PackageManager = AppUtils.appContext.packageManager
        // Lists every installed package just to test for three map package names. The menu names
        // are added in a fixed order, and only installed apps appear.
        val pinfo = packageManager.getInstalledPackages(0)
        //本地安装包集合
        val packageList: MutableList<String> = ArrayList()
        //存放应用名字的列表
        val nameList: MutableList<String> = ArrayList()
        for (info in pinfo) {
            packageList.add(info.packageName)
        }
        //百度地图
        if (packageList.contains("com.baidu.BaiduMap")) {
            nameList.add("百度地图")
        }
        //高德地图
        if (packageList.contains("com.autonavi.minimap")) {
            nameList.add("高德地图")
        }
        //腾讯地图 com.tencent.map
        if (packageList.contains("com.tencent.map")) {
            nameList.add("腾讯地图")
        }
        // With none of the three apps installed, only the install prompt is posted and no
        // coordinates are computed.
        if (nameList.size < 1) {
            mView.post(ShowInstallMapToast(this))

        } else {
            //当前用户位置在腾讯、高德地图的位置
            val amapTencentLatLng = Ref.ObjectRef<Pair<Double, Double>>()
            amapTencentLatLng.element = lon to lat
            //当前用户位置在百度地图的位置
            val baiduLatLng = Ref.ObjectRef<Pair<Double, Double>>()
            baiduLatLng.element = lon to lat

            // mapType 1 or 2 means the input is taken as GPS coordinates: the baiduLatLng entry is
            // converted with transformGpsToBaidu and the other entry keeps the raw values. Any
            // other mapType, including the default 0, means the input is taken as the target
            // system of transformGpsToBaidu: the other entry is converted back to GPS and then to
            // GCJ-02, and baiduLatLng stays raw.
            if (mapType == 1 || mapType == 2) {
                baiduLatLng.element = transformGpsToBaidu(lon, lat)
            } else {
                amapTencentLatLng.element = transformBaiduToGps(lon, lat).let { (gpsLon, gpsLat) -> GisTransform.toGcj02(gpsLon, gpsLat) }
            }

            // The Refs are handed over rather than the pairs themselves, so the task reads
            // whatever element each holds when it runs.
            mView.post(ShowMapAppListTask(nameList, this, baiduLatLng, modeType, amapTencentLatLng))
        }
    }

    @JavascriptInterface
    fun nativeScan(str: String) {
        LogUtils.debug(TAG, "h5调用nativeScan-$str")
        // Scanning needs the camera permission, so the task checks that permission first. str is
        // passed through unchanged and may be empty.
        mView.webView.post(RequestCameraPermissionTask(this, str))
    }

    @JavascriptInterface
    fun nativeScan() {
        // Overload for pages that call without an argument. The bridge picks a method by argument
        // count, so this forwards "".
        nativeScan("")
    }

    @JavascriptInterface
    fun preLoad(url: String) {
        LogUtils.debug(TAG, "h5调用preLoad:$url")
        // preLoad and preLoadPage take the same URL but post different task classes.
        mView.webView.post(UrlPageLoader(this@BaseParamsJs, url))
    }

    @JavascriptInterface
    fun preLoadPage(url: String) {
        LogUtils.debug(TAG, "h5调用preLoadPage:$url")
        mView.webView.post(PreloadNormalWebViewTask(url, this@BaseParamsJs))
    }

    @JavascriptInterface
    fun openPageWithNav(url: String) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用openPageWithNav-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                // title=true is the only extra beyond pushNormal; the debounce and request code
                // 206 are the same.
                intent.putExtra("title", true)
                intent.putExtra("status", true)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun openPageWithNav(url: String, cache: Boolean) {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            LogUtils.debug(TAG, "h5调用openPageWithNav-url:$url")
            AppUtils.currentActivity?.let {
                val intent = Intent(AppUtils.currentActivity, MainActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", true)
                intent.putExtra("status", true)
                intent.putExtra("cache", cache)
                it.startActivityForResult(intent, 206)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    @JavascriptInterface
    fun changeHeaderColor(color: String) {
        LogUtils.debug(TAG, "h5调用changeHeaderColor-color:$color")
        try {
            // Does nothing unless the current activity is a MainActivity.
            if (AppUtils.currentActivity is MainActivity) {
                // 颜色无法解析时在这里抛出，由下面的 catch 上报
                Color.parseColor(color)
                mView.webView.post(BackgroundColorRunnable(color))
            }
        } catch (e: Exception) {
            val exception = Throwable("[【原生】【changeHeaderColor】错误]$e")
            // Invalid colors are reported to the crash service as caught exceptions and are not
            // shown to the user.
            CrashReport.postCatchedException(exception)
        }
    }

    /**
     * Builds a webpage message to a chat session from the url, title and description fields.
     * Missing fields become "" through optString. A null or recycled bitmap sends the message
     * without a thumbnail.
     */
    fun sendWebpageToWeChat(json: JSONObject, api: IWXAPI, bitmap: Bitmap?) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = json.optString("url")
        val msg = WXMediaMessage(webpage)
        msg.title = json.optString("title")
        msg.description = json.optString("description")
        if (bitmap != null && !bitmap.isRecycled) {
            // The thumbnail is always scaled to 150×150, ignoring aspect ratio.
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
            // createScaledBitmap returns the source bitmap itself when it is already 150×150. The
            // flag tells the helper whether the thumbnail is a separate bitmap from the caller's
            // source.
            msg.thumbData = bitmapToByteArray(thumbBmp, thumbBmp != bitmap)
        }
        val req = SendMessageToWX.Req()
        // The timestamp keeps each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        try {
            // Failures from sendReq are only logged; the sharing toast posted earlier stays as the
            // user's only feedback.
            api.sendReq(req)
        } catch (e: Exception) {
            LogUtils.error(TAG, "分享error:$e")
        }
    }

    @JavascriptInterface
    fun shareToWeChat(data: String) {
        LogUtils.logJsonBlock(TAG, data, "h5调用shareToWeChat")
        // Steps run in this order: app id check, install check, registerApp, then parsing. Every
        // early exit posts its own toast and returns.
        if (WX_APP_ID.isEmpty()) {
            mView.post(WechatUnsupportedToastTask(this@BaseParamsJs))
            return
        }
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false)
        if (!api.isWXAppInstalled) {
            mView.post(ShowWeChatNotInstalledToast(this@BaseParamsJs))
            return
        }
        api.registerApp(WX_APP_ID)
        val json: JSONObject
        try {
            json = JSONObject(data)
            // title, description and url must all be present as keys, though empty values pass.
            // imageUrl is optional.
            if (!json.has("title") || !json.has("description") || !json.has("url")) {
                mView.post(ShareParamsMissingToastTask(this@BaseParamsJs))
                return
            }

            mView.post(ShowSharingToast(this@BaseParamsJs))

            // With no imageUrl, the bundled share_icon is decoded and sent at once. It is recycled
            // only after sendWebpageToWeChat has turned it into thumbData bytes.
            if (json.optString("imageUrl").isEmpty()) {
                val bitmap = BitmapFactory.decodeResource(AppUtils.currentActivity?.resources, R.mipmap.share_icon)
                sendWebpageToWeChat(json, api, bitmap)
                bitmap.recycle()
            } else {
                // The image loads asynchronously, and the callbacks run after this method has
                // returned. The surrounding catch therefore only covers the parsing and the
                // request setup, not the later send.
                Glide.with(context)
                        .asBitmap()
                        .load(json.optString("imageUrl"))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The Glide-owned resource is used as is and not recycled here;
                                // only the locally decoded fallback icon is recycled.
                                sendWebpageToWeChat(json, api, resource)
                            }

                            // 使用默认分享图标
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                val bitmap = BitmapFactory.decodeResource(AppUtils.currentActivity?.resources, R.mipmap.share_icon)
                                sendWebpageToWeChat(json, api, bitmap)
                                bitmap.recycle()
                            }

                            // Empty on purpose: after the first callback the target keeps no
                            // bitmap reference, so there is nothing to release.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            }
        } catch (e: Exception) {
            mView.post(ShareErrorToastTask(this@BaseParamsJs))
        }
    }

    @JavascriptInterface
    fun getAppVersionName(): String {
        LogUtils.debug(TAG, "h5调用getAppVersionName")
        // Hard-coded. getAppVersion returns the same literal inside JSON, so the two must be
        // changed together.
        return "2.1.4"
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppVersion(): String {
        LogUtils.debug(TAG, "h5调用getAppVersion")
        val jsonObject = JSONObject().apply {
            put("code", 0)
            //具体返回数据
            put("res", JSONObject().apply {
                put("version", "2.1.4")
            })
            // As in getLocation, putting null removes the key, so the result holds only code and
            // res.
            put("err", null)
        }
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        LogUtils.debug(TAG, "h5调用getStatusBarHeight")
        // Returns the height after StatusBarUtils' scaling. getStatusBarHeightOriginal returns the
        // unscaled value.
        return StatusBarUtils.getScaledStatusBarHeight(context)
    }

    @JavascriptInterface
    fun getStatusBarHeightOriginal(): Int {
        LogUtils.debug(TAG, "h5调用getStatusBarHeightOriginal")
        return StatusBarUtils.getStatusBarHeight(context)
    }

    @JavascriptInterface
    fun copyToPasteboard(data: String) {
        LogUtils.debug(TAG, "h5调用copyToPasteboard-text:$data")
        // Clipboard access is posted to the UI thread instead of running on the bridge thread.
        mView.webView.post(CopyToClipboardTask(data))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun previewFile(str: String) {
        LogUtils.logJsonBlock(TAG, str, "h5调用previewFile")
        val location = JSONObject(str)
        val url = location.optString("url")
        val title = location.optString("title")
        // fileId is read as a string, whatever JSON type it has, and forwarded unchanged. Missing
        // fields become "".
        val jsonString = location.optString("fileId")
        AppUtils.currentActivity?.let {
            val intent = Intent(AppUtils.currentActivity, DownLoadFileActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("name", title)
            intent.putExtra("fileId", jsonString)
            // Started without a result code, unlike the pages opened through push, so popTo's 205
            // result is not expected from this screen.
            it.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun addMessagePush(phone: String) {

        LogUtils.debug(TAG, "h5调用addMessagePush:$phone")

        // Binds the phone value as the push alias, then reports user data. The phone is also
        // stored under the ZSYCCRASHID key, which removeMessagePush clears again.
        setPushAlias(phone, context, 0x4)
        AppUtils.reportUserData(context)

        //设置bugly的账号，用于错误上报
        CrashReport.setUserId(phone)
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
                .edit().putString("ZSYCCRASHID" + "yunlv", phone).apply()
    }

    /**
     * 移除消息推送设置
     */
    @JavascriptInterface
    fun removeMessagePush(phone: String? = "") {
        LogUtils.debug(TAG, "h5调用removeMessagePush:$phone")
        // The stored id is blanked, not removed, matching how cleanSp clears values.
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                .putString("ZSYCCRASHID" + "yunlv", "").apply()
        removetimes = 4
        if ("yunlv" != "yunlv")
            XGPushManager.clearAccounts(context, PushUnbindCallback(this@BaseParamsJs, phone))
        //移除消息后清空角标
        resetBadgeCount(context)
    }

    // 解绑推送账号
    fun removePushPhone(phone: String?) {
        if ("yunlv" != "yunlv") {
            XGPushManager.clearAccounts(context, PushUnbindCallback(this@BaseParamsJs, phone))
        }
    }


    /**
     * 添加快捷方式
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun addMenu(mData: String) {
        LogUtils.logJsonBlock(TAG, mData, "h5调用addMenu")
        val jsonObject = JSONObject(mData)
        val programNameShort = jsonObject.optString("programNameShort")
        val programNameLong = jsonObject.optString("programNameLong")
        val id = jsonObject.optString("id")
        val programPath = jsonObject.optString("programPath")
        val programData = jsonObject.optString("programData")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Needs API 25. Reusing an id updates the existing dynamic shortcut instead of adding
            // a second one, and an empty id makes ShortcutInfo.Builder throw.
            val pinShortcutInfo = ShortcutInfo.Builder(context, id)
                    .setShortLabel(programNameShort)
                    .setLongLabel(programNameLong)
                    .setIcon(Icon.createWithResource(context, R.mipmap.clean))
                    .setIntent(Intent(AppUtils.currentActivity, WelcomeActivity::class.java).apply {
                        //协议
                        action = Intent.ACTION_VIEW
                        //路径
                        if (programPath.isNotEmpty()) {
                            putExtra("url", programPath)
                        }
                        //参数
                        if (programData.isNotEmpty()) {
                            // programData becomes the intent data URI only when it is non-empty,
                            // so an empty field leaves data unset instead of parsing "".
                            data = Uri.parse(programData)
                        }
                    })
                    .build()
            val manager: ShortcutManager = context.getSystemService(ShortcutManager::class.java) as ShortcutManager
            val shortcutInfoList: MutableList<ShortcutInfo> = mutableListOf(pinShortcutInfo)
            // Adds to the app's dynamic shortcuts, not pinned ones. removeMenu and removeAllMenu
            // act on this same dynamic list.
            manager.addDynamicShortcuts(shortcutInfoList)
        } else {
            mView.post(ShowAndroid7UnsupportedToast(this))
        }
    }

    @JavascriptInterface
    fun addLauncherMenu(mData: String) {
        LogUtils.logJsonBlock(TAG, mData, "h5调用addLauncherMenu")
        // Any exception from parsing or pinning is handled by runSafely instead of reaching the
        // bridge.
        runSafely {
            requestPinShortcut(mData)
        }
    }

    private fun requestPinShortcut(mData: String) {
        val jsonObject = JSONObject(mData)
        val programNameShort = jsonObject.optString("programNameShort")
        val programNameLong = jsonObject.optString("programNameLong")
        val id = jsonObject.optString("id")
        val programPath = jsonObject.optString("programPath")
        // Needs API 26. When the launcher does not support pin requests, nothing happens and no
        // toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取ShortcutManager实例
            val mShortcutManager: ShortcutManager? = context.getSystemService(ShortcutManager::class.java)
            if (mShortcutManager?.isRequestPinShortcutSupported == true) {
                // 创建intent用来定义pin操作被接收
                val shortcutInfo = ShortcutInfo.Builder(context, id)
                        .setShortLabel(programNameShort)
                        .setLongLabel(programNameLong)
                        .setIcon(Icon.createWithResource(context, R.mipmap.clean))
                        .setIntent(Intent(context, MainActivity::class.java).putExtra("url", programPath).apply { action = Intent.ACTION_VIEW })
                        .build()
                val pinnedShortcutCallbackIntent = mShortcutManager.createShortcutResultIntent(shortcutInfo)
                // 创建一个PendingIntent来接收shortcut pin的回执
                val successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE)
                // 配置一个固定shortcut的请求
                val mIsSuccess = mShortcutManager.requestPinShortcut(shortcutInfo, successCallback.intentSender)
                // requestPinShortcut only reports whether the request was sent, not whether the
                // user accepted, and that value is only logged.
                LogUtils.debug(TAG, "requestPinShortcut::$mIsSuccess")
            }
        } else {
            mView.post(Android8UnsupportedToast(this))
        }
    }

    /**
     * 单个移除快捷方式
     */
    @JavascriptInterface
    fun removeMenu(mId: String) {
        LogUtils.debug(TAG, "h5调用removeMenu-id:$mId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val manager: ShortcutManager = context.getSystemService(ShortcutManager::class.java) as ShortcutManager
            // Removes only the dynamic shortcut with this id. A copy the user already pinned stays
            // on the launcher.
            manager.removeDynamicShortcuts(listOf(mId))
        } else {
            LogUtils.debug(TAG, "VERSION.SDK_INT < N_MR1")
        }
    }

    /**
     * 移除所有快捷方式
     */
    @JavascriptInterface
    fun removeAllMenu() {
        LogUtils.debug(TAG, "h5调用removeAllMenu")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val manager: ShortcutManager = context.getSystemService(ShortcutManager::class.java) as ShortcutManager
            // Clears every dynamic shortcut of the app. Pinned shortcuts are not affected.
            manager.removeAllDynamicShortcuts()
        } else {
            LogUtils.debug(TAG, "VERSION.SDK_INT < N_MR1")
        }
    }

    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun openWXProgram(data: String) {
        LogUtils.logJsonBlock(TAG, data, "h5调用openWXProgram")
        // Unlike shareToWeChat, there is no install check here, and invalid JSON throws
        // JSONException back to the bridge.
        if (WX_APP_ID.isEmpty()) {
            mView.post(WeChatUnsupportedTip(this@BaseParamsJs))
            return
        }
        val json = JSONObject(data)
        val originId = json.optString("programName") // 填小程序原始Id
        val path = json.optString("path")        //拉起小程序页面路径
        // optInt gives 0 when programType is missing; the value is passed to the SDK as is.
        val miniprogramType = json.optInt("programType")
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        val req = WXLaunchMiniProgram.Req().apply {
            userName = originId // 填小程序原始id
            this.path = path    //拉起小程序页面路径
            this.miniprogramType = miniprogramType // 可选打开 开发版，体验版和正式版
        }
        api.sendReq(req)
    }

    /**
     * permissionSCO, permissionYUNLV and permissionYUNXING read and clear the same ZSYCISFIRST
     * flag. Only the first of them ever posts its permission task after install; for example, if
     * permissionSCO runs first, later calls to the other two do nothing.
     */
    fun permissionSCO() {
        // The flag is cleared before the task is posted, so a denied or dismissed prompt is not
        // shown again by these methods.
        if (context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean("ZSYCISFIRST" + "yunlv", true)) {
            context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()

            mView.post(RequestLocationPermissionsTask(this@BaseParamsJs))
        }
    }

    fun permissionYUNLV() {
        if (context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean("ZSYCISFIRST" + "yunlv", true)) {
            context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()

            mView.post(RequestBasicPermissionsTask(this@BaseParamsJs))
        }
    }

    fun permissionYUNXING() {
        if (context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getBoolean("ZSYCISFIRST" + "yunlv", true)) {
            context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()

            mView.post(PermissionRequestTask(this@BaseParamsJs))
        }
    }

    @JavascriptInterface
    fun requestSCOPermissions() {
        LogUtils.debug(TAG, "h5调用requestSCOPermissions")
        // A second, per-process gate: BrowserState's flag is cleared before permissionSCO runs.
        // The prompt therefore needs both this flag and the stored first-run flag to still be set.
        if (BrowserState.askScoPermissions) {
            BrowserState.askScoPermissions = false
            permissionSCO()
        }
    }

    @JavascriptInterface
    fun requestYUNXINGPermissions() {
        LogUtils.debug(TAG, "h5调用requestYUNXINGPermissions")
        // Same two-gate pattern as requestSCOPermissions, using its own BrowserState flag but the
        // shared stored flag.
        if (BrowserState.askYunxingPermissions) {
            BrowserState.askYunxingPermissions = false
            permissionYUNXING()
        }
    }

    @JavascriptInterface
    fun requestYUNLVPermissions() {
        LogUtils.debug(TAG, "h5调用requestYUNLVPermissions")
        // Same two-gate pattern, with askYunlvPermissions as the per-process gate.
        if (BrowserState.askYunlvPermissions) {
            BrowserState.askYunlvPermissions = false
            permissionYUNLV()
        }
    }

    @JavascriptInterface
    fun screenWalkOn() {
        LogUtils.debug(TAG, "h5调用screenWalkOn")
        // screenWalkOn and screenWalkOff only post tasks; the window flag is changed on the UI
        // thread by those tasks.
        mView.post(KeepScreenOnTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    fun screenWalkOff() {
        LogUtils.debug(TAG, "h5调用screenWalkOff")
        mView.post(ClearKeepScreenOnTask(this@BaseParamsJs))
    }

    @JavascriptInterface
    fun requestPermissions(permissions: String) {
        LogUtils.debug(TAG, "h5调用requestPermissions:$permissions")
        // The permissions string is forwarded without parsing, so its format is up to
        // RequestPermissionsTask.
        mView.post(RequestPermissionsTask(this@BaseParamsJs, permissions))
    }

    /**
     * Shared by all debounced page-opening methods. It starts at 0, so the first call always
     * passes the 1000 ms check.
     */
    var lastClickTime: Long = 0
}
