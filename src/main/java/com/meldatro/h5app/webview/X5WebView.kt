/*
 * Wraps an X5 WebView in a FrameLayout that inflates its layout, configures settings and installs
 * chrome and client callbacks, which drive a loading and error overlay (emptyView, frameLayout,
 * progressBar) through the shared noError flag. startLoad normalizes a URL, resets the overlay to
 * loading and loads the page. Title checks, SSL errors and proxy detection set noError to false
 * and show an error with a retry listener. shouldOverrideUrlLoading sends special schemes to
 * system intents or in-app actions. Back handling picks between history, finishing the activity or
 * a two-press exit, and file uploads keep the page's callback in uploadMessageAboveL until it is
 * answered.
 */
package com.meldatro.h5app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.FrameLayout

import app.init.BrowserState
import app.ui.binding.TbsWebBaseBinding
import app.h5.tasks.JsBridge
import app.util.AppUtils
import app.util.GsonUtils
import app.util.LogUtils
import app.util.ToastUtils
import app.util.UpdateConfig
import app.util.clearDir
import app.util.findActivity
import app.util.getFileUri
import app.util.getProxyInfo
import app.util.isNetworkAvailable
import app.webview.chooser.ChooserCancelListener
import app.webview.chooser.HandlerCallback
import app.webview.chooser.RetryClickListener
import app.webview.chooser.SslRetryListener
import app.webview.chooser.TitleRetryListener
import app.webview.chooser.X5ChooserClickListener

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.meldatro.h5app.activity.MainActivityX5
import com.meldatro.h5app.base.BaseActivity

import java.io.BufferedInputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.UUID

import kotlin.system.exitProcess

import mbtrip.mbcloud.com.R

class X5WebView : FrameLayout {
    /**
     * Time in milliseconds of the last warning press in exitApp. It starts at 0, so the first
     * press always shows the warning toast because currentTimeMillis minus 0 is far above 2000.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Assigned at the start of initWebView, which every constructor calls, so it is set once
     * construction finishes.
     */
    lateinit var binding: TbsWebBaseBinding
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser. clearUploadCallback
     * answers it with null and drops it, so the page is not left waiting for a file.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Set by launchCamera to the absolute path of the file the camera intent was told to write to.
     */
    var currentPhotoPath: String? = null

    var lastPhotoPath: String? = null

    @JvmField
    var workerThread: Thread? = null
    /**
     * Receives only titles that pass the error filter in onReceivedTitle. It is set through
     * setTitle.
     */
    var titleListener: ((String?) -> Unit)? = null
    /**
     * Shared load-state flag. startLoad sets it to true; title errors, SSL errors and
     * showProxyError set it to false. onProgressChanged reads it to decide whether to hide the
     * overlay or keep the error visible.
     */
    var noError = true
    /**
     * The normalized URL from the last startLoad call. openInNewActivity forwards it, together
     * with showTitle and showStatus, as intent extras.
     */
    internal var address = ""
    internal var showTitle = false
    internal var showStatus = false
    private var handler: Handler = Handler(HandlerCallback(this))
    /**
     * Compared case-insensitively against the whole current URL, not as a prefix, in handleBack
     * and exitApp. For example, the entry ending in "#/home" matches that exact address, but the
     * same address with "?x=1" added does not.
     */
    private val trustedUrls = arrayListOf<String>(
        "https://m.h5-portal.example",
        "https://m.h5-portal.example/#",
        "https://m.h5-portal.example/home",
        "https://m.h5-portal.example/#/home",
    )

    /**
     * All three constructors go through initWebView, so binding and the callbacks exist whatever
     * way the view is created.
     */
    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initWebView(context)
    }


    /**
     * Reads binding on each access, so it is valid only after initWebView has run.
     */
    val webView: WebView
        get() = binding.webView


    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(context: Context) {
        // Inflating with attachToParent set to true already adds the root to this view. The
        // removeAllViews and addView calls at the end then leave it as the only child.
        binding = TbsWebBaseBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Exposes JsBridge to page scripts under the name "android" for every page this WebView
        // loads.
        binding.webView.addJavascriptInterface(JsBridge(context,this), "android")
        // When WebDebugSwitch is invoked, it turns on contents debugging for the platform WebView
        // class, not through an X5 setting.
        AppUtils.invokeWithEmpty(WebDebugSwitch)
        // One directory serves as both the app cache path and the database path below.
        val cacheDirPath = AppUtils.getCacheDirPath()
        binding.webView.settings.apply {
            setJavaScriptEnabled(true)
            mediaPlaybackRequiresUserGesture = false
            setAllowFileAccess(true)
            setAllowContentAccess(true)
            setUseWideViewPort(true) //将图片调整到适合webview的大小
            setSupportZoom(false)
            setTextSize(WebSettings.TextSize.NORMAL)
            defaultTextEncodingName = "utf-8"
            textZoom = 100
            setGeolocationEnabled(true)
            // The network check runs once, at init. When offline, pages are served from cache
            // only; a later change in connectivity does not switch the mode.
            setCacheMode(if (isNetworkAvailable(context)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ONLY)
            // 1024 * 1024 * 8 = 8,388,608 bytes, or 8 MiB of app cache.
            setAppCacheMaxSize((1024 * 1024 * 8).toLong())
            setAppCachePath(cacheDirPath)
            setAppCacheEnabled(true)
            setDomStorageEnabled(true)
            setDatabasePath(cacheDirPath)
            setDatabaseEnabled(true)
        }
        val channel = "yunlv"
        // channel is "yunlv", not "sco", so the result is the default agent followed by " yunlv
        // AppVersion/2.1.4".
        val UA = binding.webView.settings.userAgentString + " " + (if ("sco" == channel) "SCO" else channel) + " AppVersion/2.1.4"
        binding.webView.settings.userAgentString = UA
        LogUtils.debug("wby", "Agent:$UA")
        binding.webView.isVerticalScrollBarEnabled = false //垂直
        binding.webView.isHorizontalScrollBarEnabled = false //水平不显示
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Only ERROR-level console messages are reported to Bugly, with the current page
                // URL attached. Other levels are only passed to the default handler.
                if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    CrashReport.postCatchedException(Throwable("[【JS】【X5】onConsoleMessage]js错误:"+ consoleMessage?.message()+"。地址:"+webView.url))
                }
                return super.onConsoleMessage(consoleMessage)
            }

            // The bar is shown on every update. At 100 with noError still true, loading stops and
            // the overlay is hidden. When noError is false, the bar is hidden and the overlay is
            // shown at any progress, for example at 40 after an SSL error, so the error stays on
            // screen.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                LogUtils.debug("wby","进度："+newProgress)
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = View.VISIBLE
                if (newProgress == 100) {
                    // hideNoticeView runs at 100 whether or not an error was seen.
                    if (context is MainActivityX5) {
                        (context as MainActivityX5).hideNoticeView()
                    }
                }
                if (newProgress == 100) {
                    if (noError) {
                        binding.emptyView.setLoading(false)
                        binding.frameLayout.visibility = View.GONE
                        return
                    }
                }
                if (!noError) {
                    binding.progressBar.visibility = View.GONE
                    binding.frameLayout.visibility = View.VISIBLE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                LogUtils.info("wby", "onReceivedTitle-$title")
                // Matching on "404", "500" and "503" is case-sensitive, while "Service",
                // "Unavailable" and "error" ignore case. So a title such as "Error Codes" or "Page
                // 5000" is also treated as a failed load and never reaches titleListener.
                if (title == "网页无法打开" || title == "Webpage not available" || "about:blank" == title || (title ?: "").contains(
                        "404"
                    ) || (title ?: "").contains("500")
                    || (title ?: "").contains("503") || (title ?: "").contains("Service", ignoreCase = true)
                    || (title ?: "").contains("Unavailable", ignoreCase = true) || (title ?: "").contains(
                        "error",
                        ignoreCase = true
                    )
                ) {
                    // Failures while showing the error overlay are reported to Bugly rather than
                    // thrown out of the callback.
                    try {
                        noError = false
                        binding.emptyView.showError(false, "网页无法打开", title ?: "", "点击重试", TitleRetryListener(this@X5WebView))
                        LogUtils.error("wby", "错误标题:$title。地址:${binding.webView.url}")
                        CrashReport.postCatchedException(Throwable("[【H5】【X5】onReceivedTitle]错误标题:"+ title+"。地址:"+webView.url))
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(Throwable("[【H5】【X5】onReceivedTitle]错误处理中的错误:"+e+"。地址:"+webView.url))
                    }
                } else {
                    // Only titles that pass the filter reach the listener, and only then is the
                    // default handling called.
                    titleListener?.invoke(title)
                    super.onReceivedTitle(view, title)
                }
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?, callback: GeolocationPermissionsCallback?
            ) {
                // X5 的默认实现会允许所有来源，这里只回答一次
                callback?.invoke(origin, isPageHost(origin), true)
            }

            override fun onPermissionRequest(request: PermissionRequest) {

                // Logging the request object is guarded, so a failure to serialize it cannot stop
                // the grant or deny decision below.
                try {
                    LogUtils.logObject("wby",request, "onPermissionRequest")
                } catch (e: Exception) {
                    LogUtils.error("wby","onPermissionRequest:$e")
                }

                // Grants every resource requested, but only to the current page's host. A null
                // origin is denied.
                if (isPageHost(request.origin?.toString())) request.grant(request.resources) else request.deny()
            }

            override fun onJsAlert(p0: WebView?, p1: String?, p2: String?, p3: JsResult?): Boolean {
                // The three dialog callbacks only log the message text and keep X5's default
                // dialogs.
                LogUtils.debug("wby","弹窗：【onJsAlert】:$p2")
                return super.onJsAlert(p0, p1, p2, p3)
            }

            override fun onJsConfirm(p0: WebView?, p1: String?, p2: String?, p3: JsResult?): Boolean {
                LogUtils.debug("wby","弹窗：【onJsConfirm】:$p2")
                return super.onJsConfirm(p0, p1, p2, p3)
            }

            override fun onJsPrompt(p0: WebView?, p1: String?, p2: String?, p3: String?, p4: JsPromptResult?): Boolean {
                LogUtils.debug("wby","弹窗：【onJsPrompt】:$p2")
                return super.onJsPrompt(p0, p1, p2, p3, p4)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                if (fileChooserParams!!.acceptTypes.isNotEmpty() && fileChooserParams.acceptTypes[0].isNotEmpty()) {
                    uploadMessageAboveL = filePathCallback
                    val intent = fileChooserParams.createIntent()
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    val type: String = fileChooserParams.acceptTypes[0]
                    LogUtils.debug("wby","文件类型：$type")
                    if (type.contains("image")) {
                        showUploadChooser(type)
                    } else {
                        intent.setType(if (type == null) "*/*" else type)
                        (context as Activity).startActivityForResult(
                            Intent.createChooser(intent, "File Chooser"), 204
                        )
                    }
                } else {
                    uploadMessageAboveL = filePathCallback
                    showUploadChooser("image/*")
                }
                // Always returns true, which tells X5 the callback is now owned here and must be
                // answered later.
                return true
            }
        }

        binding.webView.setWebViewClient(object : WebViewClient() {
            // Shows the current page URL, not the resource URL, in the address label on every
            // resource load.
            override fun onLoadResource(webView: WebView?, url: String?) {
                setAddress(webView?.url)
                super.onLoadResource(webView, url)
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                // While a proxy is detected, the error is shown and the default page-start
                // handling is skipped.
                if (getProxyInfo().first) {
                    showProxyError(getProxyInfo().second)
                } else {
                    super.onPageStarted(webView, url, bitmap)
                }
            }



            override fun onReceivedError(
                webView: WebView?, webResourceRequest: WebResourceRequest?, webresourceError: WebResourceError?
            ) {
                // Network errors are only logged and reported; noError and the overlay are not
                // changed here.
                super.onReceivedError(webView, webResourceRequest, webresourceError)
                LogUtils.error("wby","onReceivedError:" + webresourceError?.errorCode + ":" +webResourceRequest?.url+"::"+GsonUtils.toJson(webresourceError))
                // 如果为超时
                if (null != webresourceError && -8 == webresourceError.errorCode) {

                    CrashReport.postCatchedException(Throwable("[【H5】【X5】onReceivedError]超时:" + webResourceRequest?.url))
                } else {
                    CrashReport.postCatchedException(Throwable("[【H5】【X5】onReceivedError]"+webresourceError?.errorCode + ":" +webResourceRequest?.url+"::"+GsonUtils.toJson(webresourceError)))

                }
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                //忽视favicon.ico
                if (request != null && !request.isForMainFrame && request.url!=null && request.url.path!=null && request.url.path!!.endsWith("/favicon.ico")) {
                    return
                }
                // HttpErrorToast shows a toast only when the debug preference it reads is set.
                AppUtils.invokeWithEmpty(HttpErrorToast(context, request, errorResponse))
                CrashReport.postCatchedException(Throwable("[【H5】【X5】onReceivedHttpError]错误码:" + errorResponse?.statusCode + ",错误描述:" +errorResponse?.reasonPhrase+ ",错误地址:"+request?.url))
                LogUtils.error("wby","错误码:" + errorResponse?.statusCode + ",错误描述:" +errorResponse?.reasonPhrase+ ",错误地址:"+request?.url)
            }

            override fun onReceivedSslError(p0: WebView?, p1: SslErrorHandler?, p2: SslError?) {
                // With a proxy present, the proxy error replaces the SSL error, and the load is
                // cancelled in both cases.
                if (getProxyInfo().first) {
                    showProxyError(getProxyInfo().second)
                    p1?.cancel()
                    return
                }
                var errMess = ""
                // Maps primaryError codes 0 to 6 to names for the error text. A null or other code
                // leaves errMess empty.
                when(p2?.primaryError){
                    0-> errMess="SSL_NOTYETVALID"
                    1-> errMess="SSL_EXPIRED"
                    2-> errMess="SSL_IDMISMATCH"
                    3-> errMess="SSL_UNTRUSTED"
                    4-> errMess="SSL_DATE_INVALID"
                    5-> errMess="SSL_INVALID"
                    6-> errMess="SSL_MAX_ERROR"
                }
                noError = false
                binding.emptyView.showError(false, "网页无法打开", errMess, "点击重试", SslRetryListener(this@X5WebView))
                // The handler is always cancelled here and never told to proceed.
                p1?.cancel()
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                if(getProxyInfo().first){
                    // post runs showProxyError on the UI thread, since the view is changed from
                    // inside this interception callback.
                    post { showProxyError(getProxyInfo().second) }
                    return try {
                        // While a proxy is detected, every request is answered with the bundled
                        // empty favicon as "image/png", so no real content loads. If the asset
                        // cannot be opened, null lets the request go ahead.
                        WebResourceResponse("image/png", null, BufferedInputStream(view.context.assets.open("empty_favicon.ico")))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }else{
                    val murl = url.toLowerCase()
                    // The URL is lowercased first, so "/FAVICON.ICO" also gets the bundled asset.
                    // Everything else returns null and loads normally.
                    if (murl.contains("/favicon.ico")) {
                        try {
                            return WebResourceResponse("image/png", null,
                                BufferedInputStream(view.context.assets.open("empty_favicon.ico")))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return null
                }
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                surl: String?
            ): Boolean {
                LogUtils.info("wby","shouldOverrideUrlLoading:"+surl)
                // url is the decoded form, used for the sms and sco checks. surl stays raw for the
                // other checks. If decoding fails, url keeps the raw value.
                var url = surl ?: ""
                try {
                    url = URLDecoder.decode(surl, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if(getProxyInfo().first){
                    showProxyError(getProxyInfo().second)
                    return true
                }
                // Any URL containing "platformapi", "startapp" or the wap pay scheme is launched
                // as an intent URI. Component and selector are cleared, so resolution goes by
                // action and data only. If launching fails, the error is reported and control
                // falls through to the default handling at the end.
                if (surl!!.contains("platformapi/startapp") || surl.contains("platformapi") || surl.contains(
                        "startapp"
                    ) || surl.contains("weixin://wap/pay")
                ) {
                    try {
                        val intent = Intent.parseUri(surl, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        context.startActivity(intent)
                        return true
                    } catch (error: Exception) {
                        CrashReport.postCatchedException(Throwable("[【H5】【X5】打开支付宝微信错误]url:"+surl+",error:"+ GsonUtils.toJson(error)))
                    }
                }else if (surl.contains("tel:")) {
                    // The number is taken after the first "/". For "tel:12345" there is none, so
                    // indexOf gives -1, substring(0) keeps the whole "tel:12345", and Uri.parse
                    // yields a tel URI for the dialer.
                    val num = surl.substring(surl.indexOf("/") + 1)
                    LogUtils.debug("webview中的mobile----------->",num)
                    val intent = Intent("android.intent.action.DIAL", Uri.parse(num))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return true
                }else if (surl.contains("sms:")) {
                    val numSMS: String
                    var textSMS = ""
                    // Decoded "sms:12345&body=hi" splits into "sms:12345" and "body=hi", giving
                    // number "12345" and text "hi". "sms:12345" without "&" gives only the number
                    // with empty text.
                    if(url.contains("&")){
                        val tabs = url.split("&".toRegex()).toTypedArray() //分段保存
                        numSMS = tabs[0].split(":".toRegex()).toTypedArray()[1]
                        textSMS = tabs[1].split("=".toRegex()).toTypedArray()[1]
                    }else{
                        val tabs = url.split(":".toRegex()).toTypedArray() //分段保存
                        if(tabs.size > 1) {
                            numSMS = url.split(":".toRegex()).toTypedArray()[1]
                        }else{
                            numSMS = ""
                        }
                    }
                    AppUtils.sendSms(numSMS,textSMS)
                    return true
                }else if (url.startsWith("sco://method")) {
                    // 形如 sco://method?name=...&realUrl=... 的页面调用
                    val surls = surl.split("?")
                    if(surls.size>1){
                        val map = HashMap<String, String>()
                        surls[1].split("&").forEach {
                            val spl = it.split("=")
                            map[spl[0]] = Uri.decode(spl.getOrElse(1) { "" })
                        }
                        when (map["name"]) {
                            "pop" -> {
                                // With more than one activity open, "pop" sets result 205 on the
                                // current activity when a non-empty realUrl is present, then
                                // finishes it. With a single activity, it goes to exitApp, which
                                // may only show the warning toast.
                                if (AppUtils.activityCount>1) {
                                    LogUtils.debug("wby","关闭顶部容器")
                                    var back_url = "url"
                                    if(map.containsKey("realUrl")){
                                        if(map["realUrl"].isNullOrEmpty()){
                                            //如果方法给了，而值没给
                                        }else{
                                            AppUtils.currentActivity?.let { activity ->
                                                Intent().also {
                                                    if(back_url==url){
                                                        it.putExtra("back_url", "https://react.docschina.org/")
                                                    }else{
                                                        it.putExtra("back_url", map["realUrl"])
                                                    }
                                                    activity.setResult(205, it)
                                                }
                                            }
                                        }
                                    }
                                    AppUtils.currentActivity?.finish()
                                    return true
                                } else {
                                    LogUtils.debug("wby","退出应用")
                                    if (context is BaseActivity) {
                                        exitApp(context)
                                    }
                                }
                            }
                            else -> {
                                // Any other method name only shows the unsupported toast.
                                ToastUtils.showLoadingToast(context,"${map["name"]}方法暂不支持，请更新app",R.mipmap.ic_load_fail)
                            }
                        }
                    }
                    return true
                }else if (surl.contains("://") && !surl.contains("http://") && !surl.contains("https://")) {
                    return true
                }else if (surl.startsWith("http") && !isPageHost(surl)) {
                    // 其他主机的页面不带 android 桥：交给浏览器打开
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(surl)))
                    return true
                }
                // Same-host http(s) pages and anything not matched above get X5's default
                // handling.
                return super.shouldOverrideUrlLoading(webView, surl)
            }
        })
        removeAllViews()
        addView(binding.root)
    }

    /** 是否与当前页面同一主机（页面自己的来源） */
    private fun isPageHost(url: String?) = url != null && Uri.parse(url).host?.equals(Uri.parse(binding.webView.url ?: "").host) == true

    /**
     * Setting noError to false makes later progress updates keep this overlay visible instead of
     * hiding it.
     */
    fun showProxyError(str: String) {
        noError = false
        binding.emptyView.showError(false, "检测到网络代理,请断开代理后重试", str, "点击重试", RetryClickListener(this))
        binding.frameLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Restarts the page in a new MainActivityX5 with the stored address and flags, then finishes
     * the current one. The cast throws if the context is not a BaseActivity.
     */
    fun openInNewActivity() {
        LogUtils.debug("wby","地址："+this@X5WebView.address)
        var intent = Intent(getContext(), MainActivityX5::class.java)
        intent.putExtra("url", address)
        intent.putExtra("title", showTitle)
        intent.putExtra("status", showStatus)
        getContext().startActivity(intent)
        (getContext() as BaseActivity).finish()
    }

    /**
     * Removes all cookies, blanks the stored "h5Versionyunlv" preference, empties the cache
     * directory and clears the WebView's cache and history.
     */
    fun clearWebData() {
        val cm = CookieSyncManager.createInstance(context)
        val instance = CookieManager.getInstance()
        instance.removeAllCookie()
        val sp = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
        sp.edit().putString("h5Version" + "yunlv", "").apply()
        AppUtils.getCacheDirPath().clearDir(true)
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
    }


    /**
     * A string that is not a valid URL is first URL-decoded. Null or empty input becomes the
     * portal base, and anything still invalid, such as "%2Forders" decoded to "/orders", is
     * appended to that base.
     */
    fun startLoad(surl:String?,isTitle: Boolean? = null, isStatus: Boolean? = null) {
        var url = surl?:""
        if(surl!=null&&!AppUtils.isValidUrl(surl)) {
            url = runCatching { URLDecoder.decode(surl, "UTF-8") }.getOrDefault(surl)
        }
        LogUtils.debug("wby","startLoad-url:$url")
        if(surl.isNullOrEmpty()){
            url = "https://m.h5-portal.example"
        }else if (!AppUtils.isValidUrl(url)) {
            url = "https://m.h5-portal.example$url"
        }
        this@X5WebView.address = url
        LogUtils.debug("wby","startLoad:$url")
        setAddress(address)
        this@X5WebView.showTitle = isTitle ?: false
        this@X5WebView.showStatus = isStatus ?: false
        // The overlay is reset to loading and noError to true before each load, so an error from
        // the previous page does not carry over.
        binding.emptyView.setLoading(true)
        binding.frameLayout.visibility = View.VISIBLE
        noError = true
        if (getProxyInfo().first) {
            showProxyError(getProxyInfo().second)
        }else if (!isNetworkAvailable(getContext())) {//判断网路
            binding.webView.loadUrl(address)
            ToastUtils.showLoadingToast(getContext(),"网络未连接",R.mipmap.ic_load_fail)
        } else {
            binding.webView.loadUrl(address)
        }
        LogUtils.debug("wby","次数：openT:" + BrowserState.versionOpenTimes + ";;checkMP:" + BrowserState.openTimes)
        // This runs once: autoLocate is cleared first. It fires when versionOpenTimes is 1 and
        // openTimes is above 1. Data is wiped before openInNewActivity, so the new activity starts
        // without the old cookies or cache.
        if (BrowserState.versionOpenTimes == 1 && BrowserState.openTimes > 1 && BrowserState.autoLocate) {
            LogUtils.debug("wby","重新加载！")
            BrowserState.autoLocate = false
            this@X5WebView.clearWebData()
            openInNewActivity()
            // Runs against this view's current page after its activity has been asked to finish.
            binding.webView.evaluateJavascript("window.localStorage.removeItem('yx-mob:version');",null)
        }
    }

    fun setTitle(listener: (String?) -> Unit) {
        titleListener = listener
    }

    /**
     * Goes back in history only when the current URL is neither a trusted entry nor the login
     * page. Otherwise, with more than one activity, it finishes this one; on a trusted page or
     * with a single activity, it falls to exitApp. The pending upload callback is answered before
     * leaving.
     */
    fun handleBack(activity: BaseActivity) {
        if (binding.webView.canGoBack()) {
            if (!trustedUrls.any { it.equals(binding.webView.url, ignoreCase = true) } && !binding.webView.url.contains("https://m.h5-portal.example/user/login")) {
                clearUploadCallback()
                binding.webView.goBack()
                return
            }
        }
        if (AppUtils.activityCount!=1&&!trustedUrls.any { it.equals(binding.webView.url, ignoreCase = true) } && !binding.webView.url.contains("https://m.h5-portal.example/user/login")) {
            clearUploadCallback()
            activity.finish()
            return
        }
        exitApp(activity)
    }

    fun exitApp(activity: BaseActivity) {
        // When locationRunning is set on a non-trusted, non-login page, the flag is cleared and
        // the portal base opens in a new activity instead of exiting. This happens only once per
        // flag.
        if(BrowserState.locationRunning){
            if (!trustedUrls.any { it.equals(binding.webView.url, ignoreCase = true) } && !binding.webView.url.contains("https://m.h5-portal.example/user/login")) {
                BrowserState.locationRunning = false
                // 如果当前页面不是被信任的URL，则跳转到被信任的URL
                val context = this.context
                val intent = Intent(this.context, MainActivityX5::class.java)
                intent.putExtra("url", "https://m.h5-portal.example")
                context.startActivity(intent)
                AppUtils.currentActivity?.finish()
                return
            }
        }
        // Example: a press at 10,000 ms with the last press at 0 shows the toast and stores
        // 10,000. A press at 11,500 is within 2000, so the app exits; a press at 13,000 would warn
        // again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showLoadingToast(this.context,"再操作一次返回将退出程序",R.mipmap.ic_load_warn)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // Finishes the current and the given activity, clears both WebView caches and the
            // current-activity reference, finishes every stacked activity and empties the stack
            // before ending the process.
            AppUtils.currentActivity?.finish()
            activity.finish()
            BrowserState.webViewCache.clear()
            BrowserState.x5WebViewCache.clear()
            AppUtils.currentActivity = null
            BrowserState.activityStack.apply {
                for (act in this) {
                    act.finish()
                }
                clear()
            }
            exitProcess(0)
        }
    }

    /**
     * Answering null tells the page that no file was chosen. The field is then cleared, so the
     * same callback is not answered twice.
     */
    fun clearUploadCallback() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    /**
     * Ignores its string argument and turns on debugging each time it is invoked.
     */
    private object WebDebugSwitch : (String) -> Unit {
        override fun invoke(p1: String) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Shows the request URL, status code and reason as a toast only when the "ZSYCTESTSHOWERROR"
     * plus "yunlv" preference is true. It defaults to false.
     */
    private class HttpErrorToast(var context: Context, var request: WebResourceRequest?, var errorResponse: WebResourceResponse?) : (String) -> Unit{
        override fun invoke(p1: String) {
            val sp = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
            if (sp.getBoolean("ZSYCTESTSHOWERROR" + "yunlv", false)) {
                val reason = "请求:" + request?.url +  ",错误码:"+errorResponse?.statusCode + ",错误描述:" +errorResponse?.reasonPhrase
                ToastUtils.showLoadingToast(context,reason,R.mipmap.ic_load_fail)
            }
        }
    }

    /**
     * Writes to a UUID-named file in the photo directory, so each capture gets a new file. It
     * starts the camera with request code 203 and throws if the context is not an Activity.
     */
    fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imgFile = File(AppUtils.getPhotoDirPath(), UUID.randomUUID().toString() + "_upload.png")
        val imgUri = getFileUri(imgFile, this@X5WebView.context)
        currentPhotoPath = imgFile.absolutePath
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        (getContext() as Activity).startActivityForResult(
            takePictureIntent, 203
        )
    }

    /**
     * Shows a three-item menu whose clicks go to X5ChooserClickListener with the accept type.
     * Dismissing it goes to ChooserCancelListener.
     */
    @SuppressLint("RestrictedApi")
    fun showUploadChooser(type: String) {
        val mItems = arrayOf("从相册", "拍照", "取消")
        val builder = QMUIDialog.MenuDialogBuilder(findActivity(this@X5WebView.context))
        builder.setSkinManager(QMUISkinManager.defaultInstance(context))
        builder.addItems(mItems, X5ChooserClickListener(this, type))
        val dialog = builder.create(R.style.QMUI_Dialog)
        dialog.setOnCancelListener(ChooserCancelListener(this))
        dialog.show()
    }

    /**
     * Updates the address label only when the current activity is a MainActivityX5. A null URL
     * shows just the prefix.
     */
    fun setAddress(url: String?) {
        val currentActivity = AppUtils.currentActivity
        if (currentActivity is MainActivityX5) {
            currentActivity.binding.addressText.text = "当前地址：" + (url ?: "")
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

}
