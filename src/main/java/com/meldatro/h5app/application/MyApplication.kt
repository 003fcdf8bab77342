/*
 * Sets up process-wide state and services when the application process starts. onCreate first
 * resets every BrowserState flag, then continues only in the main process: it configures push,
 * counts launches in preferences, registers a connectivity receiver, initialises SDKs after
 * consent, prepares the X5 browser core and starts a background init thread. It then builds the
 * shared OkHttp client and the Retrofit VersionService in ApiClient. Last, it registers lifecycle
 * callbacks that track live activities and use startedActivityCount, isAppForeground and
 * shouldHandleStop to start or stop location updates on foreground and background switches.
 */
package com.meldatro.h5app.application

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import app.init.AppInitRunnable
import app.init.BrowserState
import app.init.X5DownloadListener
import app.init.X5InitCallback
import app.network.AddStethoInterceptor
import app.network.ApiClient
import app.network.CacheControlInterceptor
import app.network.ResponseCodeInterceptor
import app.network.VersionService
import app.util.AppInitializer
import app.util.AppUtils
import app.util.LogUtils
import app.util.SpUtils
import app.util.onAppForeground
import com.google.gson.GsonBuilder
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.smtt.sdk.QbSdk
import com.meldatro.h5app.base.BaseActivity
import com.meldatro.h5app.receiver.NetWorkBroadCast
import mbtrip.mbcloud.com.BuildConfig
import okhttp3.Cache
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MyApplication : Application() {
   override fun onCreate() {
     super.onCreate()
     // These values are set before any activity is created, so activities read the start values on
     // each launch.
     BrowserState.updateChecked = false
     BrowserState.openTimes = -1
     BrowserState.versionOpenTimes = 0
     BrowserState.firstLocationPending = true
     BrowserState.askYunxingPermissions = true
     BrowserState.askYunlvPermissions = true
     BrowserState.askScoPermissions = true
     BrowserState.showPrivacyDialog = true
     BrowserState.pageLoading = false
     BrowserState.x5Installed = false
     BrowserState.x5Initialized = false
     BrowserState.pushMessageCount = 0
     BrowserState.x86Cpu = null
     BrowserState.autoLocate = true
     val context = applicationContext
     val packageName = context.packageName
     val processName = QbSdk.getCurrentProcessName(this)
     LogUtils.debug("wby", "进程：$processName")
     // The process name from QbSdk is compared with the package name; any other process of this
     // app stops after the BrowserState reset.
     if (packageName == processName) {

         // 初始化TPush
       if (BuildConfig.FLAVOR != "yunlv") {
         LogUtils.debug("wby", "初始化TPush设置")
         XGPushManager.createNotificationChannel(applicationContext,
             "high_system", "默认通知", true, true, true, null)
         val XiaoMiID = "".replace("Q", "")
         val XiaoMiKey = "".replace("Q", "")
         val OPPOKey = ""
         val OPPOSecret = ""
         XGPushConfig.setOppoPushAppId(applicationContext, OPPOKey)
         XGPushConfig.setOppoPushAppKey(applicationContext, OPPOSecret)
         XGPushConfig.setMiPushAppId(applicationContext, XiaoMiID)
         XGPushConfig.setMiPushAppKey(applicationContext, XiaoMiKey)
         XGPushConfig.enableOtherPush(applicationContext, true)
         XGPushConfig.enableDebug(this, BuildConfig.FLAVOR !== "yunlv")
       }
       // 启动时检查是否有弹窗推送消息
       BrowserState.pushMessageCount = SpUtils.getInt(this, "ZSYCPUSHMESSAGE", 0)

       // 启动次数
       var openTimes = SpUtils.getInt(this@MyApplication, "ZSYCOPENTIMES", 0) + 1
       // The stored count plus one is used. Example: stored 8 gives 9, which is saved; stored 9
       // gives 10, which is capped and not saved, so every later launch also reports 10.
       if (openTimes != 0) {
         if (openTimes >= 10) {
             openTimes = 10
         } else {
             SpUtils.putInt(this@MyApplication, "ZSYCOPENTIMES", openTimes)
         }
         BrowserState.openTimes = openTimes
       }
       // 当前版本启动次数
       BrowserState.versionOpenTimes =
           SpUtils.getInt(this@MyApplication, "ZSYCVERSIONOPENTIMES21", 0) + 1

       // Same capping as openTimes, under a separate preference key.
       if ( BrowserState.versionOpenTimes >= 10) {
           BrowserState.versionOpenTimes = 10
       } else {
           SpUtils.putInt(this@MyApplication, "ZSYCVERSIONOPENTIMES21",  BrowserState.versionOpenTimes)
       }
         AppUtils.appContext = applicationContext
       registerReceiver(NetWorkBroadCast(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
       // 用户已同意协议时初始化 SDK
       val isFirstPrivate =
           SpUtils.getBoolean(context, "ZSYCAGREE", false)
       // SDK initialisation waits until the stored agreement flag is true.
       if (isFirstPrivate) {
         AppInitializer.initSdks(applicationContext)
       }
       LogUtils.debug("wby", "初始化X5")
       val map = LinkedHashMap<String, Any>()
       map["use_speedy_classloader"] = true
       map["use_dexloader_service"] = true
       // TBS settings are applied before any initX5Environment call below.
       QbSdk.initTbsSettings(map)
       QbSdk.setDownloadWithoutWifi(true)
       // X5 is initialised only when an earlier run recorded an install or an init.
       val isX5Install = applicationContext.getSharedPreferences("yunlv_sp", MODE_PRIVATE).getBoolean(
           "ZSYCX5Install" + "yunlv", false
       )
       val isX5Init = applicationContext.getSharedPreferences("yunlv_sp", MODE_PRIVATE).getBoolean(
           "ZSYCX5INIT" + "yunlv", false
       )
        BrowserState.x5Installed = isX5Install
       // On a run where neither flag was stored, x5Initialized stays false and the X5 environment
       // is not initialised here; the download listener below is still registered.
       if (isX5Install || isX5Init) {
           BrowserState.x5Initialized = true
         QbSdk.initX5Environment(this,
             X5InitCallback(this))
       }

       // 下载检测listener
       QbSdk.setTbsListener(X5DownloadListener(this))
       // The runnable runs on its own thread and is not joined, so onCreate continues without
       // waiting for it.
       val rasRunnable = AppInitRunnable(this)
       val rasThread = Thread(rasRunnable)
       rasThread.start()







       // 添加 okhttp 缓存
       val exCacheDir = externalCacheDir
       // A 10 MiB (10,485,760 byte) HTTP cache and its CacheControlInterceptor are added only when
       // the external cache directory exists.
       if (exCacheDir != null && exCacheDir.exists()) {
         val clientBuilder = ApiClient.clientBuilder
         clientBuilder.cache(Cache(exCacheDir, 10 * 1024 * 1024L))
         clientBuilder.addInterceptor(CacheControlInterceptor())
       }
       val clientBuilder = ApiClient.clientBuilder
       /**
        * okhttp 中, 拦截处理结果之后再返回结果,就是设置 拦截器
        */
       clientBuilder.retryOnConnectionFailure(true)
       // As a network interceptor, it sees each request that actually goes to the network,
       // including redirects, rather than once per call.
       clientBuilder.addNetworkInterceptor(ResponseCodeInterceptor())
       clientBuilder.connectTimeout(15, TimeUnit.SECONDS)
       clientBuilder.readTimeout(20, TimeUnit.SECONDS)
       clientBuilder.writeTimeout(20, TimeUnit.SECONDS)

       AppUtils.invokeWithEmpty(AddStethoInterceptor)

       // The client is built only after all builder settings above, because later changes to the
       // builder would not reach it.
       ApiClient.client = clientBuilder.build()
       val builder = Retrofit.Builder()
       // create() makes calls go through OkHttp's asynchronous dispatcher.
       builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
       builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
       // The base URL comes from the system property "h5app.baseUrl", with a fixed default.
       builder.baseUrl(System.getProperty("h5app.baseUrl", "https://h5.example"))
       // ApiClient.client was assigned at 266 just before.
       builder.client(ApiClient.client!!)
       val retrofit = builder.build()
       ApiClient.apis = retrofit.create(VersionService::class.java)


       // 监听所有 activity 的生命周期
       registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
         // The count and stack grow on create and shrink in onActivityDestroyed.
         override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
             AppUtils.activityCount++
           BrowserState.activityStack.add(activity)
         }

         override fun onActivityStarted(activity: Activity) {
           // Counts started activities. isAppForeground starts as true, so the first activity
           // start at launch does not trigger this block; it runs only after a stop brought the
           // count to 0 and cleared the flag.
           if (++startedActivityCount == 1 && !isAppForeground) {
             // app 切回前台时恢复定位
               BrowserState.locationClient?.startLocation()
             LogUtils.debug("wby", "前台")

             if (BuildConfig.FLAVOR != "yunxing") {
               // Skipped for the "yunxing" flavor; location restart above applies to all flavors.
               onAppForeground(AppUtils.appContext)
             }
           }
         }

         override fun onActivityResumed(activity: Activity) {
           // 记录当前原生页面
           if (activity is BaseActivity) {
             // Only BaseActivity subclasses are recorded, so other activities leave the previous
             // value in place.
             AppUtils.currentActivity = activity
           }
         }

         override fun onActivityPaused(activity: Activity) {}
         override fun onActivityStopped(activity: Activity) {
           val activityCount = --startedActivityCount
           // When shouldHandleStop is false, this one stop is not treated as going to the
           // background and the flag is set back to true.
           if (shouldHandleStop) {
             if (activityCount == 0) {
               // 当切换到后台时，需要暂停定位功能
               BrowserState.locationClient?.stopLocation()
               LogUtils.debug("wby", "app后台挂起")
               isAppForeground = false
             }
           } else {
             shouldHandleStop = true
           }
         }

         override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
         override fun onActivityDestroyed(activity: Activity) {
             // activityCount and activityStack follow create and destroy, so they track living
             // activities, not visible ones.
             AppUtils.activityCount--
           BrowserState.activityStack.remove(activity)
         }
       })
     }
  }

  /**
   * Property initialisers run at construction, before onCreate registers the callbacks that use
   * these fields.
   */
  var startedActivityCount = 0
  var isAppForeground = true
  var shouldHandleStop = true

}
