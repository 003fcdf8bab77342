/*
 * Gives pages in an X5WebView access to native Android features: each @JavascriptInterface method
 * takes the page's string argument, usually JSON parsed with org.json, and either returns a
 * string, number or boolean at once or posts a task object built with this bridge to the web view,
 * so UI work runs on the main thread. Key-value storage uses the "yunlv_sp" SharedPreferences file
 * with "yunlv" appended to each key, and getGpsInfo reads cached coordinates from that file. The
 * push, pushNoStatus, pushNormal and openPageWithNav overloads share lastPushTime as a one-second
 * debounce and open MainActivityX5 for result with request code 206, which popTo answers with
 * result code 205. canGoBack is the one call that waits for a main-thread task before it returns.
 * WeChat sharing runs from shareToWeChat, through an optional Glide image load, into shareWebpage,
 * which builds and sends the request.
 */
package app.h5.tasks

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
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
import androidx.fragment.app.FragmentActivity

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
import com.meldatro.h5app.activity.MainActivityX5
import com.meldatro.h5app.activity.WelcomeActivity
import com.meldatro.h5app.base.BaseActivity
import com.meldatro.h5app.bean.LBS
import com.meldatro.h5app.bean.VersionBeanYLData
import com.meldatro.h5app.webview.X5WebView

import app.init.BrowserState
import app.util.AppUtils
import app.util.GisTransform
import app.util.GsonUtils
import app.util.LogUtils
import app.util.SpUtils
import app.util.StatusBarUtils
import common.ext.setPushAlias
import app.util.bitmapToByteArray
import app.util.decreaseBadgeCount
import app.util.getFolderSizeText
import app.util.isNetworkAvailable
import app.util.resetBadgeCount
import app.util.runSafely
import app.util.setBadgeCount

import mbtrip.mbcloud.com.R

import java.io.File
import java.util.ArrayList
import java.util.concurrent.FutureTask

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * WebView JSBridge 核心类
 * 供 H5 调用原生能力
 */
class JsBridge(@JvmField val context: Context, @JvmField val webView: X5WebView) {

    // 上一次页面跳转调用的时间,用于防抖
    var lastPushTime = 0L

    // 解绑推送失败后还可重试的次数
    var unbindRetries = 4


    /** 分享网页到微信 */
    fun shareWebpage(json: JSONObject,api: IWXAPI, bitmap: Bitmap?) {
        // 创建网页消息体
        val webpageObj = WXWebpageObject().apply {
            // A missing "url" gives an empty string from optString rather than an exception.
            // shareToWeChat checks only that the key exists, so an empty link can still be sent.
            webpageUrl = json.optString("url")
        }

        val msg = WXMediaMessage(webpageObj).apply {
            title = json.optString("title") // 标题
            description = json.optString("description") // 描述

            // The thumbnail is set only for a non-null bitmap that has not been recycled.
            // Otherwise thumbData stays unset and the message goes out without a preview image.
            bitmap?.let { bmp ->
                if (!bmp.isRecycled) { // 检测Bitmap状态
                    // The image is scaled to a fixed 150x150 whatever its aspect ratio, so a
                    // 300x150 image is squashed. createScaledBitmap returns the source object
                    // itself when it is already 150x150. The second argument is therefore false
                    // exactly in that case and true whenever a new bitmap was made.
                    thumbData = Bitmap.createScaledBitmap(bmp, 150, 150, true).let {
                        bitmapToByteArray(it, it != bmp)
                    }
                }
            }
        }

        SendMessageToWX.Req().apply {
            // The millisecond timestamp makes the transaction string differ between requests that
            // are not sent in the same millisecond.
            transaction = "webpage" + System.currentTimeMillis()
            message = msg
            // WXSceneSession targets a chat conversation rather than the timeline or favorites.
            scene = SendMessageToWX.Req.WXSceneSession
            // 发送分享请求
            try {
                // Errors thrown by sendReq are only logged, and the page receives no callback
                // about the failure.
                api.sendReq(this)
            } catch (e: Exception) {
                LogUtils.error("JsBridge", "分享error:$e")
            }
        }
    }

    /** 调起已安装的地图应用导航 */
    @JavascriptInterface
    @SuppressLint("QueryPermissionsNeeded")
    fun navigateTo(str: String) {
        // 获取传递过来的坐标和其他信息
        LogUtils.logJsonBlock("JsBridge", str, "h5调用navigateTo-$str")
        // 坐标信息的类型转换
        val jsonObject = JSONObject(str)
        val toLon = jsonObject.optString("lon", "0.0")
        val toLon2 = toLon.toDouble()
        val toLat = jsonObject.optString("lat", "0.0")
        val toLat2 = toLat.toDouble()

        val mode = jsonObject.optString("mode")
        // mapType decides which of the two coordinate pairs below is passed through GisTransform.
        // A missing value counts as 0.
        val mapTypeNum = jsonObject.optInt("mapType",0)

        // -----------------判断三大地图是否安装--------------------
        // 存放地图名称
        val appNameList = ArrayList<String>()
        // 获取 PackageManager 实例
        val packageManager: PackageManager = AppUtils.appContext.packageManager
        // 获取安装的应用列表
        val installedApps: List<PackageInfo> = packageManager.getInstalledPackages(0)
        // Holds every package name that getInstalledPackages returned. On newer Android versions
        // that list contains only packages visible to this app.
        val packageList = ArrayList<String>()
        // 遍历安装的应用列表
        for (mPack in installedApps) {
            // 获取应用包名
            val aPack = mPack.packageName
            // 将包名添加到 packageList 中
            packageList.add(aPack)
        }

        // Each of the three map package names that is found adds one display name, in the fixed
        // order checked here. With all three installed, the list holds three entries.
        if (packageList.contains("com.baidu.BaiduMap")) {
            // 百度地图名称
            appNameList.add("百度地图")
        }
        if (packageList.contains("com.autonavi.minimap")) {
            // 高德地图名称
            appNameList.add("高德地图")
        }
        if (packageList.contains("com.tencent.map")) {
            //  腾讯地图名称
            appNameList.add("腾讯地图")
        }
        // 如果 appNameList 的大小小于 1，则显示一个 Toast 消息
        if (appNameList.size < 1) {
            // 显示一个 Toast 消息，提示用户安装地图应用
            webView.post(MapInstallToast(this))

        }else{
            // Both pairs start as the raw (lon, lat) from the page. The Ref.ObjectRef holders let
            // SortPackageListTask read whichever values they hold after the branch below.
            val gpsCoords = Ref.ObjectRef<Pair<Double, Double>>()
            gpsCoords.element = Pair(toLon2,toLat2)
            val cehuCoords = Ref.ObjectRef<Pair<Double, Double>>()
            cehuCoords.element = Pair(toLon2,toLat2)
            // 按 mapType 只转换其中一组坐标
            if (mapTypeNum ==1 || mapTypeNum ==2) {
                // For mapType 1 or 2, only cehuCoords goes through toGcj02 and gpsCoords keeps the
                // raw input. For any other value, including the default 0, gpsCoords goes through
                // toBd09 and cehuCoords stays raw. For example, mapType 1 with (116.4, 39.9)
                // leaves gpsCoords at exactly (116.4, 39.9).
                cehuCoords.element = GisTransform.toGcj02(toLon2,toLat2)
            }else{
                gpsCoords.element = GisTransform.toBd09(toLon2,toLat2)
            }
            // 更新的 UI 操作
            webView.post(
                SortPackageListTask(
                    appNameList,
                    this,
                    gpsCoords,
                    mode,
                    cehuCoords
                )
            )
        }

    }

    /** 复制到剪切板 */
    @JavascriptInterface
    fun copyToPasteboard(data: String) {
        LogUtils.debug("JsBridge", "h5调用copyToPasteboard-text:$data")
        // The clipboard write is posted to the inner web view, so it runs on the main thread and
        // not on the bridge thread that delivered the call.
        webView.webView.post(X5CopyToClipboardTask(data))
    }

    /**
     * 获取定位状态
     * status
     * 0 = 定位正常
     * 1 = 未连接网络
     * 2 = 定位未开启或没有定位权限
     */
    @JavascriptInterface
    fun getGpsInfo(): String {
        LogUtils.debug("JsBridge", "h5调用getGpsInfo")
        val dataClass = LBS()

        // Both coarse and fine location permission must be granted. Missing either one gives
        // status 2, the same code as GPS being off, so the page cannot tell the two cases apart.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (AppUtils.isGpsEnabled(context)) {

                // location is filled in only for status 0. For statuses 1 and 2, the LBS object
                // keeps whatever default its class gives.
                if (isNetworkAvailable(context)) {//连接网络 定位开启
                    //正常定位
                    dataClass.status = 0
                    // The cached coordinates are read directly from "yunlv_sp" under
                    // "user_longtitude"+"yunlv" and "user_latitude"+"yunlv", each defaulting to
                    // "0.0", and joined with a comma. Stored values 120.5 and 30.25 give
                    // "120.5,30.25". No coordinate conversion happens here, unlike getLocation.
                    dataClass.location =
                        context.getSharedPreferences("yunlv_sp", 0).getString("user_longtitude" + "yunlv", "0.0").toString() + "," +
                                context.getSharedPreferences("yunlv_sp", 0).getString("user_latitude" + "yunlv", "0.0")
                }else{
                    //还未连接网络
                    dataClass.status = 1
                }

            }else{
                //定位未开启
                dataClass.status = 2
            }
        }else{
            //没有定位权限
            dataClass.status = 2
        }

        // Gson serializes the object, so the JSON field names follow the LBS class.
        return GsonUtils.toJson(dataClass)
    }


    /**
     * 获取缓存的定位信息和地址
     * 定位不可用时弹出对应提示，返回默认值
     */
    @JavascriptInterface
    fun getLocation(): String {
        // 记录调用了getLocation函数
        LogUtils.debug("JsBridge", "h5调用getLocation")

        // The page receives these defaults whenever any check below fails, while a tip task is
        // posted instead. The response code stays 0 in every branch.
        var longtitude = 0.00f
        var latitude = 0.00f
        var address = ""
        var country = ""
        var city = ""
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 检查定位是否开启,否则显示Toast提示
            if (AppUtils.isGpsEnabled(context)) {
                if (isNetworkAvailable(context)) {
                    //连接网络 定位开启
                    // 获取缓存的位置信息
                    address = SpUtils.getString(context, "user_address","")?:""
                    country = SpUtils.getString(context, "user_country","")?:""
                    city = SpUtils.getString(context, "user_city","")?:""
                    // 解析字符串为Double类型,若为null则使用0.0
                    val user_longtitude = SpUtils.getString(context, "user_longtitude","0.0")?.toDoubleOrNull() ?: 0.0
                    val user_latitude = SpUtils.getString(context, "user_latitude","0.0")?.toDoubleOrNull() ?: 0.0

                    // 坐标系转换
                    val converted = GisTransform.toGcj02(user_longtitude ,user_latitude)
                    // Narrowing to Float keeps about seven significant digits, which is roughly
                    // 1e-5 degrees at a longitude near 116. A value like 116.397128 comes back
                    // close to 116.39713.
                    longtitude = converted.first.toFloat()
                    latitude = converted.second.toFloat()
                } else {
                    // Each failure branch posts its own tip task. The tip appears on the main
                    // thread, while the page still receives the zero defaults right away.
                    webView.post(NetworkRetryToast(this))
                }

            } else {
                // 定位未开启
                webView.post(GpsRetryToast(this))
            }
        } else {
            // 定位权限未被授予
            webView.post(LocationRetryHostTip(this))
        }

        // 定义响应res内部JSON对象
        val res = JSONObject()
        res.put("longtitude", longtitude)
        res.put("latitude", latitude)
        res.put("address", address)
        res.put("country", country)
        res.put("city", city)

        // 构造响应JSON对象
        val resJSON = JSONObject()
        resJSON.put("code", 0)
        // org.json removes a key when put is given null. The returned text therefore has no "err"
        // field at all, e.g. {"code":0,"res":{...}}.
        resJSON.put("err", null)
        // 将位置信息对象添加到响应JSON对象中
        resJSON.put("res", res)
        // 将JSON对象转换为字符串并返回
        return resJSON.toString()
    }

    /** 退出当前页面 */
    @JavascriptInterface
    fun pop() {
        LogUtils.debug("JsBridge", "h5调用pop")
        // With more than one activity counted, only the current one is finished. With one or none,
        // the exit-app task is posted to the main thread instead.
        if (AppUtils.activityCount > 1) {
            val currentActivity = AppUtils.currentActivity
            if (currentActivity != null) {
                //直接销毁页面
                currentActivity.finish()
            }
        } else {
            webView.webView.post(X5PopExitAppTask(this))
        }
    }

    /** 回调 H5 的 mtest 方法 */
    @JavascriptInterface
    fun mtest(jsonStr: String) {
        // 构造一个 JSON 对象，并添加键值对
        val jsonObject = JSONObject()
        // The reply goes back through AppUtils.postEventX5 as event "mtest" with body
        // {"code":200}. The jsonStr argument is not read.
        jsonObject.put("code", 200)
        //回调h5提供的方法
        AppUtils.postEventX5(webView.webView, "mtest",jsonObject.toString())

    }

    /** 退出当前页面，并把 back_url 返回给上一个页面 */
    @JavascriptInterface
    fun popTo(url: String) {
        LogUtils.debug("JsBridge", "h5调用pop并跳转:$url")
        if (AppUtils.activityCount > 1) {
            val currentActivity = AppUtils.currentActivity
            if (currentActivity != null) {
                val returnIntent = Intent()
                // 传入字面量 "url" 时返回默认地址
                if ("url" == url) {
                    returnIntent.putExtra("back_url", "https://react.docschina.org/")
                } else {
                    returnIntent.putExtra("back_url", url)
                }

                // 将返回数据传递给启动当前 Activity 的活动
                currentActivity.setResult(205, returnIntent)
            }

            // 直接销毁页面
            AppUtils.currentActivity?.finish()
        } else {
            // With a single activity left, NotifyActivityTask runs on the main thread in place of
            // finishing.
            webView.webView.post(NotifyActivityTask(this))
        }
    }

    /** 重置角标数量 */
    @JavascriptInterface
    fun resetBadgeNum() {
        LogUtils.debug("JsBridge", "h5调用resetBadgeNum")
        resetBadgeCount(context)

    }

    /** removeV */
    @JavascriptInterface
    fun removeV() {
        LogUtils.debug("JsBridge", "h5调用removeV")
        webView.webView.post(ResetVersionStorageTask(this))
    }

    /** setV */
    @JavascriptInterface
    fun setV(v: String) {
        LogUtils.debug("JsBridge", "h5调用setV")
        webView.webView.post(X5SetVersionStorageTask(this,v))
    }


    /** getV */
    @JavascriptInterface
    fun getV() {
        LogUtils.debug("JsBridge", "h5调用getV")
        webView.webView.post(X5ReadVersionTask(this))
    }

    /** 减少角标数量，参数无效时重置角标 */
    @JavascriptInterface
    fun decBadgeNum(num: String?) {
        LogUtils.debug("JsBridge", "h5调用decBadgeNum")
        // Null input, unparsable JSON and negative counts all reset the badge. An object without
        // "num" gives optInt's 0, so decreaseBadgeCount receives 0. For example, {"num":3}
        // decreases the badge by 3, {"num":-2} resets it, and "abc" throws JSONException and
        // resets it.
        if (num==null) {
            resetBadgeCount(context)
        }else{
            try {
                val numInt = JSONObject(num).optInt("num")
                if (numInt < 0) {
                    resetBadgeCount(context)
                }else{
                    decreaseBadgeCount(context, numInt)
                }
            } catch (e:Exception) {
                resetBadgeCount(context)
            }
        }

    }

    /** 设置角标数量，参数无效时重置角标 */
    @JavascriptInterface
    fun setBadgeNum(num: String?) {
        LogUtils.debug("JsBridge", "h5调用setBadgeNum")
        // 判断num是否为null
        if (num==null) {
            resetBadgeCount(context)
        }else{
            try {
                // 取出角标数量
                val numInt = JSONObject(num).optInt("num")
                // 设置角标数量
                if (numInt < 0) {
                    resetBadgeCount(context)
                }else{
                    setBadgeCount(context, numInt)
                }
            } catch (e:Exception) {
                resetBadgeCount(context)
            }
        }

    }

    /** 应用更新 */
    @JavascriptInterface
    fun updateApp(str: String) {
        LogUtils.debug("JsBridge", "h5调用updateApp")
        // The same text is parsed three times. Each missing key gives an empty string, and
        // malformed text throws before any dialog task is posted.
        val updateContent = JSONObject(str).optString("updateContent")
        val needUpdate = JSONObject(str).optString("needUpdate")
        val apkUrl = JSONObject(str).optString("apkUrl")
        val dataBean = VersionBeanYLData(updateContent = updateContent, needUpdate = needUpdate,apkUrl = apkUrl)
        webView.post(ShowVersionUpdateTask(this, dataBean))
    }

    /**
     * Reports whether the web view can go back. The answer comes from UpdateCanGoBackTask, which
     * runs on the main thread, and this call blocks until that task has finished.
     */
    @JavascriptInterface
    fun canGoBack(): Boolean {
        LogUtils.debug("JsBridge", "h5调用canGoBack")
        // 初始化为 true，由主线程上的任务更新，等它执行完再返回
        val canBack = Ref.BooleanRef()
        // true is returned unchanged if the task never assigns the holder.
        canBack.element = true

        // FutureTask wraps the Runnable with a null result only so that get() can wait for it. The
        // Boolean itself travels back through the shared BooleanRef.
        val task = FutureTask(UpdateCanGoBackTask(canBack,this), null)
        // Running the task inline on the main thread is required. Posting it there and then
        // calling get() would wait for a task that cannot run until this method returns, which
        // would hang the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else webView.webView.post(task)
        // This blocks the bridge thread until the task completes. If the task throws, get()
        // rethrows the error wrapped in ExecutionException.
        task.get()

        // 返回 canBack 的当前值
        return canBack.element
    }

    /** 获取状态栏高度 */
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        LogUtils.debug("JsBridge", "h5调用getStatusBarHeight")
        // Returns the scaled height from StatusBarUtils. getStatusBarHeightOriginal below returns
        // the unscaled value.
        return StatusBarUtils.getScaledStatusBarHeight(context)
    }




    /** 获取原始状态栏高度 */
    @JavascriptInterface
    fun getStatusBarHeightOriginal(): Int {
        LogUtils.debug("JsBridge", "h5调用getStatusBarHeightOriginal")
        return StatusBarUtils.getStatusBarHeight(context)
    }

    /** 清空指定 key 的本地存储 */
    @JavascriptInterface
    fun cleanSp(str: String) {
        LogUtils.debug("JsBridge", "h5调用cleanSp-key:$str")
        val currentActivity = AppUtils.currentActivity
        // 检查当前Activity是否存在且Context有效
        if (currentActivity != null) {
            // 获取ApplicationContext引用
            val context = currentActivity.applicationContext
            // 检查ApplicationContext是否有效
            if (context != null) {
                // Clearing writes an empty string under key+"yunlv" instead of removing the entry,
                // so a later getSp returns "" exactly as for a key that was never set. apply()
                // writes to disk asynchronously.
                context.getSharedPreferences("yunlv_sp", 0).edit().putString(str + "yunlv", "").apply()
            }
        }
    }


    /** 保存 JSON 中第一个键值对到本地存储 */
    @JavascriptInterface
    fun setSp(str: String){
        // 输出调试日志，包含 JSON 数据
        LogUtils.logJsonBlock("JsBridge", str, "h5调用setSp")
        // 将传入的 JSON 字符串转换为 JSONObject
        val json = JSONObject(str)
        val currentActivity = AppUtils.currentActivity
        // 检查当前 Activity 是否存在且 Context 有效
        if (currentActivity != null) {
            // 获取 ApplicationContext 引用
            val context = currentActivity.applicationContext

            // 检查 ApplicationContext 是否有效
            if (context != null) {
                // 获取 JSON 中的第一个键
                val firstKey = json.keys().next()
                // 获取该键对应的值
                val firstValue = json[firstKey]
                // 将键和值存入 SharedPreferences
                context.getSharedPreferences("yunlv_sp", 0).edit().putString(firstKey + "yunlv", firstValue.toString())
                    .apply()
            }
        }
    }

    /** 读取指定 key 的本地存储 */
    @JavascriptInterface
    fun getSp(str: String): String {
        LogUtils.debug("JsBridge", "h5调用getSp-key:$str")
        // Returns "" whenever no activity is current, even if a value is stored, because the
        // context is taken from the current activity.
        val context = AppUtils.currentActivity?.applicationContext
            ?: return ""
        return context.getSharedPreferences("yunlv_sp", 0).getString(str + "yunlv", "") ?: ""
    }

    /** 获取版本号(JSON) */
    @JavascriptInterface
    fun getAppVersion(): String {
        LogUtils.debug("JsBridge", "h5调用getAppVersion")
        // The version is a fixed literal rather than being read from the package.
        // getAppVersionName returns the same text, so both must be changed together.
        return JSONObject().apply {
            put("code", 0)
            put("res", JSONObject().apply {
                put("version", "2.1.4")
            })
            put("err", null)
        }.toString()
    }

    /** 获取版本名 */
    @JavascriptInterface
    fun getAppVersionName(): String {
        LogUtils.debug("JsBridge", "h5调用getAppVersionName")
        return "2.1.4"
    }

    /** 获取缓存大小 */
    @JavascriptInterface
    fun getCacheSize(): String {
        LogUtils.debug("JsBridge", "h5调用getCacheSize")
        // Measures only the directory given by AppUtils.getCacheDirPath, formatted as text by
        // getFolderSizeText.
        return getFolderSizeText(File(AppUtils.getCacheDirPath()))
    }

    /** 清除缓存 */
    @JavascriptInterface
    fun cleanCache() {
        LogUtils.debug("JsBridge", "h5调用cleanCache")
        webView.webView.post(ClearCacheTask(this))
    }

    /** 分享网页到微信 */
    @JavascriptInterface
    fun shareToWeChat(data: String) {
        // 记录JS调用日志
        LogUtils.logJsonBlock("JsBridge", data, "h5调用shareToWeChat")

        // 检查微信AppId是否配置
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            webView.post(WechatUnsupportedToast(this))
            return
        }

        // 初始化微信API并验证安装状态
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        // Returns before the JSON is parsed when WeChat is not installed, after posting a tip. The
        // false argument to createWXAPI turns off the SDK's signature check.
        if (!api.isWXAppInstalled) {
            webView.post(WechatNotInstalledToast(this))
            return
        }

        // 注册AppId
        api.registerApp("YOUR_WECHAT_APP_ID")


        // This try covers parsing and the local-image path only. The Glide callbacks run later on
        // the main thread, outside it, so exceptions thrown there are not caught here.
        try {

            // 解析JSON参数
            val jsonObject = JSONObject(data)
            // 校验必要参数
            if (!(jsonObject.has("title") && jsonObject.has("description") && jsonObject.has("url"))) {
                // has() checks only that the keys are present, so empty strings pass. imageUrl is
                // optional.
                webView.post(ShareParamsMissingToast(this))
                return
            }

            // 显示分享中提示
            webView.post(ShareToast(this))

            // A missing or empty imageUrl means the bundled share_icon is decoded and used as the
            // thumbnail.
            if (jsonObject.optString("imageUrl").isEmpty()) {
                // 使用本地图片 R.mipmap.share_icon 作为缩略图
                val drawable = BitmapFactory.decodeResource(
                    AppUtils.currentActivity?.resources,
                    R.mipmap.share_icon
                )
                // The bitmap is recycled after shareWebpage returns. By then its pixels have
                // already been encoded into thumbData bytes.
                shareWebpage(jsonObject,api, drawable)
                // 回收 bitmap
                drawable.recycle()
            }else{
                // 使用 Glide 加载网络图片作为缩略图
                Glide.with(context)
                    .asBitmap()
                    .load(jsonObject.optString("imageUrl"))
                    .into(object : CustomTarget<Bitmap>() {
                        /**
                         * 图片加载成功后，用该图片分享
                         *
                         * @param resource 加载成功的图片资源
                         * @param transition 动画过渡
                         */
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The bitmap Glide delivered is not recycled here, unlike the local
                            // fallback, because Glide owns it.
                            shareWebpage(jsonObject,api, resource)
                        }

                        /**
                         * 图片加载失败时，改用本地图片分享
                         *
                         * @param errorDrawable 失败时的占位图
                         */
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // 使用本地图片 R.mipmap.share_icon 作为缩略图
                            val drawable = BitmapFactory.decodeResource(
                                AppUtils.currentActivity?.resources,
                                R.mipmap.share_icon
                            )
                            // A failed download still shares the page, with the bundled icon as
                            // the thumbnail.
                            shareWebpage(jsonObject,api, drawable)
                            // 回收 bitmap
                            drawable.recycle()
                        }

                        // Nothing is held to release: the loaded bitmap is used only inside
                        // onResourceReady.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }

        } catch (e: Exception) {
            webView.post(ShareErrorToast(this))
        }

    }


    /** 分享，参数原样转给 shareToWeChat */
    @JavascriptInterface
    fun share(str: String) {
        // 记录调用日志
        LogUtils.debug("JsBridge", "h5调用share")
        // share adds no handling of its own, so both names behave identically.
        shareToWeChat(str)
    }

    /** 打开微信小程序 */
    @JavascriptInterface
    fun openWXProgram(str: String) {
        // 记录调用日志(包含完整JSON)
        LogUtils.logJsonBlock("JsBridge", str, "h5调用openWXProgram")

        // 检查微信AppId配置
        val WECHAT_APPID = "YOUR_WECHAT_APP_ID"
        if (WECHAT_APPID.isEmpty()) {
            webView.post(WeChatUnsupportedHostTip(this))
            return
        }

        // 1. 解析JSON参数
        val jsonObject = JSONObject(str)
        // Missing keys give "" for the name and path and 0 for programType.
        val userName = jsonObject.optString("programName") // 小程序userName
        val path = jsonObject.optString("path") //小程序页面地址
        val miniProgramType = jsonObject.optInt("programType") //0==正式版，1==测试版， 2==体验版

        // 2. 获取微信API实例
        val api = WXAPIFactory.createWXAPI(context, WECHAT_APPID)

        // 3. 构建并发送请求
        WXLaunchMiniProgram.Req().apply {
            this.userName = userName
            this.path = path
            this.miniprogramType = miniProgramType
            // Unlike shareToWeChat, no install check or registerApp runs before sending, and the
            // sendReq result is ignored.
            api.sendReq(this)
        }

    }


    /** 预览文件 */
    @JavascriptInterface
    fun previewFile(str: String) {
        // 记录调用日志(包含完整JSON)
        LogUtils.logJsonBlock("JsBridge", str, "h5调用previewFile")

        // 解析JSON参数
        val jsonObject = JSONObject(str)
        // Missing keys give empty-string extras. Note that title travels under the extra name
        // "name".
        val url = jsonObject.optString("url") // url地址
        val title = jsonObject.optString("title") // 文件名
        val fileId = jsonObject.optString("fileId") // fileId

        val currentActivity = AppUtils.currentActivity
        // Without a current activity, nothing is started and the page is not told.
        if (currentActivity != null) {
            Intent(currentActivity, DownLoadFileActivity::class.java).apply {
                putExtra("url", url)
                putExtra("name", title)
                putExtra("fileId", fileId)
                currentActivity.startActivity(this)
            }
        }
    }



    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url
     * 显示标题栏和状态栏
     */
    @JavascriptInterface
    fun openPageWithNav(url: String) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录调用日志
            LogUtils.debug("JsBridge", "h5调用openPageWithNav-url:$url")
            // 创建 Intent 对象跳转到 MainActivityX5 页面
            val currentActivity = AppUtils.currentActivity
            // Only a FragmentActivity can start the page. Any other current activity, or none,
            // makes the call do nothing beyond updating lastPushTime.
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }
            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                // This overload sets both "title" and "status" to true, which is the only
                // difference from push.
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", true)
                    putExtra("status", true)
                }
                // Request code 206 marks pages opened through the bridge, and popTo answers them
                // with result code 205.
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        // lastPushTime is updated on every call, including dropped ones, and all eight navigation
        // overloads share it. Calls every 700 ms therefore keep being dropped after the first: the
        // one at t=700 sets the stamp to 700, and the one at t=1400 is again only 700 ms later.
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url
     * 显示标题栏和状态栏
     * cache:传给页面的缓存标记
     */
    @JavascriptInterface
    fun openPageWithNav(url: String,cache: Boolean) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录调用日志
            LogUtils.debug("JsBridge", "h5调用openPageWithNav-url:$url")
            // 创建 Intent 对象跳转到 MainActivityX5 页面
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }
            // 检查当前页面是否存在

            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", true)
                    putExtra("status", true)
                    // The only difference from the one-argument overload is the extra "cache"
                    // boolean.
                    putExtra("cache", cache)
                }
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        // Updates the same shared debounce stamp that the other navigation methods read.
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url
     */
    @JavascriptInterface
    fun push(url: String) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录调用日志
            LogUtils.debug("JsBridge", "h5调用push-url:$url")
            // 创建 Intent，目标 Activity 为 MainActivityX5
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                // Only "url" is set. MainActivityX5 receives no "title" or "status" extra and
                // applies its own defaults.
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                }
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        // Stamped even when no page was opened, as in every navigation overload.
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url
     * cache:传给页面的缓存标记
     */
    @JavascriptInterface
    fun push(url: String, cache: Boolean) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录调用日志
            LogUtils.debug("JsBridge", "h5调用push-url:$url")
            // 创建 Intent，目标 Activity 为 MainActivityX5
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    // Adds "cache" to the bare push intent, with no title or status extras.
                    putExtra("cache", cache)
                }
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url：不显示状态栏
     */
    @JavascriptInterface
    fun pushNoStatus(url: String) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录 JS 调用日志
            LogUtils.debug("JsBridge", "h5调用pushNoStatus-url:$url")
            // 创建 Intent，目标 Activity 为 MainActivityX5
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    // "status" false hides the status bar, and no "title" extra is sent.
                    putExtra("status", false)
                }
                // 启动 MainActivityX5
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url：不显示状态栏
     * cache:传给页面的缓存标记
     */
    @JavascriptInterface
    fun pushNoStatus(url: String,cache: Boolean) {
        // 防抖逻辑：避免 1000ms 内重复跳转
        if (System.currentTimeMillis() - lastPushTime > 1000) {
            // 记录 JS 调用日志
            LogUtils.debug("JsBridge", "h5调用pushNoStatus-url:$url")
            // 创建 Intent，目标 Activity 为 MainActivityX5
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    putExtra("status", false)
                    // The same intent as pushNoStatus plus the "cache" flag.
                    putExtra("cache", cache)
                }
                // 启动 MainActivityX5
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
        lastPushTime = System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url：显示状态栏
     */
    @JavascriptInterface
    fun pushNormal(url: String) {
        if (System.currentTimeMillis() - lastPushTime > 1000){
            LogUtils.debug("JsBridge", "h5调用pushNormal-url:$url")
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    // "status" true without a "title" extra, unlike openPageWithNav, which sets
                    // both.
                    putExtra("status", true)
                }
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
       lastPushTime =  System.currentTimeMillis()
    }

    /**
     * 页面跳转(压栈)，打开 MainActivityX5 加载 url：显示状态栏
     * cache:传给页面的缓存标记
     */
    @JavascriptInterface
    fun pushNormal(url: String,cache: Boolean) {
        if (System.currentTimeMillis() - lastPushTime > 1000){
            LogUtils.debug("JsBridge", "h5调用pushNormal-url:$url")
            val currentActivity = AppUtils.currentActivity
            val fragmentActivity = if (currentActivity is FragmentActivity) {
                currentActivity
            } else {
                null
            }

            // 检查当前页面是否存在
            if (fragmentActivity != null) {
                val intent = Intent(AppUtils.currentActivity, MainActivityX5::class.java).apply {
                    putExtra("url", url)
                    putExtra("status", true)
                    // The same intent as pushNormal plus the "cache" flag.
                    putExtra("cache", cache)
                }
                fragmentActivity.startActivityForResult(intent, 206)
            }
        }
       lastPushTime =  System.currentTimeMillis()
    }

    /** 绑定推送账号 */
    @JavascriptInterface
    fun addMessagePush(phone: String) {
        // 记录调用日志
        LogUtils.debug("JsBridge", "h5调用addMessagePush:$phone")

        // Binds the phone value as the push alias, then reports user data and sets the Bugly user
        // id. The phone is also stored under "ZSYCCRASHID"+"yunlv", which removeMessagePush
        // clears.
        setPushAlias(phone, context, 4)

        AppUtils.reportUserData(context)

        // 设置腾讯Bugly崩溃报告用户ID
        CrashReport.setUserId(phone)

        // 存储崩溃上报用户ID
        context.getSharedPreferences("yunlv_sp", 0).edit().putString("ZSYCCRASHID" + "yunlv", phone).apply()
    }

    /** 修改标题栏颜色 */
    @JavascriptInterface
    fun changeHeaderColor(color: String) {
        // 记录设置颜色的操作
        LogUtils.debug("JsBridge", "h5调用changeHeaderColor-color:$color")
        // The color is applied only when this bridge's context is a MainActivityX5. parseColor
        // accepts #RRGGBB, #AARRGGBB and a few names, and throws for anything else, such as
        // "#F00". The parsed value is discarded, and the original string goes to
        // X5BackgroundColorRunnable.
        try {
            // 检查当前上下文是否为 MainActivityX5
            if (context is MainActivityX5) {
                // 颜色无法解析时在这里抛出，由下面的 catch 上报
                Color.parseColor(color)
                webView.webView.post(X5BackgroundColorRunnable(color))
            }
        } catch (e: Exception) {
            // 报告异常
            CrashReport.postCatchedException(Throwable("[【原生】【changeHeaderColor】错误]$e"))
        }
    }



    /** 移除全部动态快捷方式 */
    @JavascriptInterface
    fun removeAllMenu() {
        LogUtils.debug("JsBridge", "h5调用removeAllMenu")
        // 如果 Android 版本小于 7.1，则打印调试信息
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            LogUtils.debug("JsBridge", "VERSION.SDK_INT < N_MR1")
        } else {
            // ShortcutManager exists from API 25 (N_MR1), which is why the version check comes
            // first.
            val shortcutManager = context.getSystemService(
                ShortcutManager::class.java
            )
            // 移除所有动态快捷方式
            shortcutManager!!.removeAllDynamicShortcuts()
        }

    }

    /** 添加动态快捷方式 */
    @JavascriptInterface
    fun addMenu(str: String) {
        LogUtils.logJsonBlock("JsBridge", str, "h5调用addMenu")
        // Malformed JSON throws here, before the version check and before any fallback tip.
        val jsonObject = JSONObject(str)
        val programNameShort = jsonObject.optString("programNameShort")
        val programNameLong = jsonObject.optString("programNameLong")
        //ID
        val id = jsonObject.optString("id")
        val programPath = jsonObject.optString("programPath")
        val programData = jsonObject.optString("programData")

        // 检查系统版本是否支持动态快捷方式（N_MR1以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val icon = Icon.createWithResource(context, R.mipmap.clean)
            // 构建快捷方式
            val shortcut = ShortcutInfo.Builder(context, id)
                // 设置短标签
                .setShortLabel(programNameShort)
                // 设置长标签
                .setLongLabel(programNameLong)
                // 设置快捷图标
                .setIcon(icon)
                .setIntent(Intent(AppUtils.currentActivity, WelcomeActivity::class.java).apply {
                    // Shortcut intents must carry an action, and ShortcutInfo.Builder rejects an
                    // intent without one.
                    action = Intent.ACTION_VIEW
                    // 有值时才附加参数
                    if (programPath.isNotEmpty()) {
                        // An empty path or data value leaves that extra or data URI unset.
                        putExtra("url", programPath)
                    }
                    if (programData.isNotEmpty()) {
                        data = Uri.parse(programData)//设置数据URI
                    }
                })
                .build()
            // 获取ShortcutManager实例
            val shortcutManager = context.getSystemService(
                ShortcutManager::class.java
            )
            // 设置动态快捷方式列表
            val list = mutableListOf<ShortcutInfo>()
            list.add(shortcut)
            // Assigning dynamicShortcuts replaces the whole dynamic set, so after each addMenu
            // call this is the only dynamic shortcut.
            shortcutManager!!.dynamicShortcuts = list

        }else{
            webView.post(AndroidVersionToast(this))
        }
    }

    /** 请求把快捷方式固定到桌面 */
    @JavascriptInterface
    fun addLauncherMenu(str: String){
        LogUtils.logJsonBlock("JsBridge", str, "h5调用addLauncherMenu")
        runSafely {

            val jsonObject = JSONObject(str)
            val programNameShort = jsonObject.optString("programNameShort")
            val programNameLong = jsonObject.optString("programNameLong")
            //ID
            val id = jsonObject.optString("id")
            val programPath = jsonObject.optString("programPath")

            // Pinning shortcuts to the launcher is available from API 26 (O). Older versions get a
            // tip task instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //请求快捷方式
                // 获取ShortcutManager实例
                val shortcutManager = context.getSystemService(
                    ShortcutManager::class.java
                )
                // When the launcher does not support pinning, nothing happens and the page is not
                // told.
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported) {
                    // Unlike addMenu, this opens MainActivityX5 directly and always puts "url",
                    // even when it is empty.
                    val shortcutIntent = Intent(context, MainActivityX5::class.java)
                        .putExtra("url", programPath)
                    shortcutIntent.action = "android.intent.action.VIEW"
                    val pinShortcutInfo = ShortcutInfo.Builder(context, id)
                        .setShortLabel(programNameShort)
                        .setLongLabel(programNameLong)
                        .setIcon(Icon.createWithResource(context, R.mipmap.clean))
                        .setIntent(shortcutIntent)
                        .build()
                    // The system broadcasts this intent once the pin succeeds. It is wrapped as an
                    // immutable PendingIntent with request code 0.
                    val callbackIntent = shortcutManager.createShortcutResultIntent(pinShortcutInfo)
                    val successCallback = PendingIntent.getBroadcast(
                        context,
                        /* request code */ 0,
                        callbackIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // The returned boolean says whether the request was handed to the launcher,
                    // not whether the user accepted it. It is only logged.
                    val result = shortcutManager.requestPinShortcut(
                        pinShortcutInfo,
                        successCallback.intentSender
                    )
                    LogUtils.debug("JsBridge", "requestPinShortcut::$result")
                }
            }else{
                webView.post(ShowAndroid8UnsupportedToast(this))
            }
        }


    }

    /** 移除指定的动态快捷方式 */
    @JavascriptInterface
    fun removeMenu(mId: String) {
        LogUtils.debug("JsBridge", "h5调用removeMenu-id:$mId")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = context.getSystemService(
                ShortcutManager::class.java
            )
            // 移除动态快捷方式
            shortcutManager!!.removeDynamicShortcuts(listOf(mId))
        } else {
            LogUtils.debug("JsBridge", "VERSION.SDK_INT < N_MR1")
        }
    }

    /** 解绑推送账号并重置角标 */
    @JavascriptInterface
    fun removeMessagePush(phone: String) {
        LogUtils.debug("JsBridge", "h5调用removeMessagePush:$phone")
        // Writes an empty string over the id that addMessagePush stored.
        context.getSharedPreferences("yunlv_sp", 0).edit().putString("ZSYCCRASHID" + "yunlv", "").apply()
        // Puts the counter back to its starting value of 4 before the unbind step.
        unbindRetries = 4
        // 仅非 yunlv 版本清除腾讯推送账号
        if ("yunlv" != "yunlv") {
            XGPushManager.clearAccounts(
                context,
                PushUnbindRetryCallback(this, phone)
            )
        }
        // The badge is reset on every call.
        resetBadgeCount(context)

    }

    /** 请求权限 */
    @JavascriptInterface
    fun requestPermissions(permissions: String) {
        LogUtils.debug("JsBridge", "h5调用requestPermissions:$permissions")

        // Only a BaseActivity host gets the request, and other hosts ignore the call silently. The
        // permissions string is passed to the task unparsed.
        if (context is BaseActivity) {

            webView.post(RequestPermissionsWithCallbackTask(this@JsBridge, permissions))
        }

    }

    /** 首次请求权限，只执行一次 */
    @JavascriptInterface
    fun requestSCOPermissions() {

        LogUtils.debug("JsBridge", "h5调用requestSCOPermissions")
        // 标记已请求过，避免重复请求
        if (BrowserState.askScoPermissions) {
            // There are two gates. The BrowserState flag allows one attempt per process run, and
            // the stored "ZSYCISFIRST"+"yunlv" allows one per install. All three
            // request*Permissions methods share that stored key, so whichever runs first on a
            // fresh install consumes it and the other two never post their task.
            BrowserState.askScoPermissions = false

            // A missing value defaults to true, so a fresh install counts as first.
            val isFirst = context.getSharedPreferences("yunlv_sp", 0)
                    .getBoolean("ZSYCISFIRST" + "yunlv", true)

            if (isFirst) {
                // The flag is cleared before the task is posted, so the prompt is not retried even
                // if the task never runs.
                context.getSharedPreferences("yunlv_sp", 0).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()
                // 切到主线程执行
                webView.post(RequestPermissionsOnStartTask(this@JsBridge))
            }
        }

    }

    /** 首次请求权限，只执行一次 */
    @JavascriptInterface
    fun requestYUNLVPermissions() {

        LogUtils.debug("JsBridge", "h5调用requestYUNLVPermissions")
        if (BrowserState.askYunlvPermissions) {
            // Same two gates as requestSCOPermissions, with this method's own BrowserState flag
            // and the shared stored key.
            BrowserState.askYunlvPermissions = false

            val isFirst = context.getSharedPreferences("yunlv_sp", 0)
                    .getBoolean("ZSYCISFIRST" + "yunlv", true)
            if (isFirst) {
                context.getSharedPreferences("yunlv_sp", 0).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()
                // 切到主线程执行
                webView.post(RequestPermissionsFallbackTask(this@JsBridge))
            }
        }

    }

    /** 首次请求权限，只执行一次 */
    @JavascriptInterface
    fun requestYUNXINGPermissions() {

        LogUtils.debug("JsBridge", "h5调用requestYUNXINGPermissions")
        if (BrowserState.askYunxingPermissions) {
            // Same two gates again. Only the posted task differs.
            BrowserState.askYunxingPermissions = false

            val isFirst = context.getSharedPreferences("yunlv_sp", 0)
                    .getBoolean("ZSYCISFIRST" + "yunlv", true)
            if (isFirst) {
                context.getSharedPreferences("yunlv_sp", 0).edit()
                    .putBoolean("ZSYCISFIRST" + "yunlv", false).apply()
                // 切到主线程执行

                webView.post(X5PermissionRequestTask(this@JsBridge))
            }
        }

    }

    /** popPage */
    @JavascriptInterface
    fun popPage() {
        LogUtils.debug("JsBridge", "h5调用popPage")
        // Back handling is posted to the inner web view so that it runs on the main thread.
        webView.webView.post(X5PopPageHandleBackTask(this@JsBridge))
    }

    /** 预加载 */
    @JavascriptInterface
    fun preLoad(url: String) {
        LogUtils.debug("JsBridge", "h5调用preLoad:$url")
        // LoadUrlTask and PreloadX5WebViewTask below both receive the url unchecked.
        webView.webView.post(LoadUrlTask(this, url))
    }

    /** 预加载页面 */
    @JavascriptInterface
    fun preLoadPage(url: String) {
        LogUtils.debug("JsBridge", "h5调用preLoadPage:$url")
        webView.webView.post(PreloadX5WebViewTask(url, this))
    }

    /** 原生扫码 */
    @JavascriptInterface
    fun nativeScan() {
        // The no-argument form delegates with an empty tag.
        nativeScan("")
    }

    /** 原生扫码，tag 原样交给扫码任务 */
    @JavascriptInterface
    fun nativeScan(tag: String) {
        LogUtils.debug("JsBridge", "h5调用nativeScan-$tag")
        // Scanning is started only from a BaseActivity host, and the tag is passed through
        // unchanged.
        if (context is BaseActivity) {
            webView.webView.post(RequestCameraScanTask(this, tag))
        }
    }

    /** 开启屏幕常亮 */
    @JavascriptInterface
    fun screenWalkOn() {

        LogUtils.debug("JsBridge", "h5调用screenWalkOn")
        // Turning keep-screen-on on and off both touch the view, so each is posted to the main
        // thread.
        webView.post(X5KeepScreenOnTask(this))
    }

    /** 关闭屏幕常亮 */
    @JavascriptInterface
    fun screenWalkOff() {

        // 记录调用日志
        LogUtils.debug("JsBridge", "h5调用screenWalkOff")
        webView.post(X5ClearKeepScreenOnTask(this))
    }
}
