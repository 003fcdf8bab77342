/*
 * Hosts a WebView inside a FrameLayout, configures it, and wraps page loading with a loading and
 * error overlay, a resource timeout, proxy detection, and native handling of back, exit, file
 * upload and special URL schemes. startLoad normalizes the URL, sets noError to true and shows the
 * overlay before loading. The chrome and view clients then clear noError on error titles, SSL
 * errors or a detected proxy, and onProgressChanged reads that flag to either hide the overlay at
 * 100% or keep the error view up. disposeTimer runs on every progress tick and on page finish, and
 * cancels the timeout subscription held in mDisposable. A file chooser request parks its callback
 * in uploadMessageAboveL until it is answered, and clearUploadCallback answers it with null.
 * Several paths cast the hosting context to Activity or BaseActivity, so the view must live inside
 * one.
 */
package com.meldatro.h5app.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import app.init.BrowserState
import app.ui.binding.WebBaseBinding
import app.util.AppUtils
import app.util.LogUtils
import app.util.ToastUtils
import app.util.clearDir
import app.util.findActivity
import app.util.getFileUri
import app.util.getProxyInfo
import app.util.gsonToJson
import app.util.isNetworkAvailable
import app.webview.chooser.DialogCancelListener
import app.webview.chooser.HandlerCallback
import app.webview.chooser.NormalChooserClickListener
import app.webview.chooser.NormalWebObserver
import app.webview.chooser.RetryClickListener
import app.webview.chooser.SslRetryListener
import app.webview.chooser.WebTitleRetryListener

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.bugly.crashreport.CrashReport
import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.base.BaseActivity
import com.meldatro.h5app.method.BaseParamsJs

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import mbtrip.mbcloud.com.R

import java.io.BufferedInputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class NormalWebView : FrameLayout {
    lateinit var binding: WebBaseBinding
    /**
     * Set from startLoad's optional flags, with null becoming false, and forwarded as the title
     * and status extras when openMain restarts MainActivity.
     */
    internal var showTitle = false
    internal var showStatus = false
    /**
     * Pending file-chooser callback stored by onShowFileChooser. Each callback should get exactly
     * one onReceiveValue; clearUploadCallback delivers null and then drops it.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the cache file that takePhoto asks the camera to write, set before the
     * camera intent starts.
     */
    var currentPhotoPath: String? = null //存放照片的路径
    var lastPhotoPath: String? = null //存放照片的路径
    private var thread: Thread? = null
    /**
     * Timeout subscription that disposeTimer cancels; it is null when none is held.
     */
    var mDisposable: Disposable? = null

    /**
     * Receives page titles from onReceivedTitle, but only titles that pass the error-title checks;
     * setTitle assigns it.
     */
    var titleListener: ((String?) -> Unit)? = null
    /**
     * Shared error flag. The error-title, SSL and proxy handlers clear it, only startLoad sets it
     * back to true, and onProgressChanged reads it to choose between hiding the overlay and
     * keeping the error view.
     */
    var noError = true


    val webView: WebView get() = binding.webView
    /**
     * Normalized URL from the last startLoad call; openMain passes it to the new MainActivity.
     */
    var currentUrl = ""


    /**
     * Each constructor runs setupView after the superclass constructor. By then, property
     * initializers such as handler and trustedUrls have already run.
     */
    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setupView(context)
    }


    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the view and routes its
     * messages to HandlerCallback.
     */
    private val handler = Handler(HandlerCallback(this));


    @SuppressLint("SetJavaScriptEnabled")
    fun setupView(context: Context) {
        // Inflating with attachToParent true already adds the root to this layout. The
        // removeAllViews and addView at the end of setupView leave that root as the only child.
        binding = WebBaseBinding.inflate(LayoutInflater.from(context), this, true)
        AppUtils.invokeWithEmpty(WebDebugEnabler)

        val savePath = AppUtils.getCacheDirPath()
        // WebSettings 对页面的视图布局，页面的字体大小，缓存，渲染速度等方面进行设置
        val settings = binding.webView.getSettings()
        settings?.apply {

            javaScriptEnabled = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowFileAccess = true  //文件
            allowContentAccess = true
            useWideViewPort = true
            setSupportZoom(false)
            textSize = WebSettings.TextSize.NORMAL
            defaultTextEncodingName = "utf-8"
            textZoom= 100
            setGeolocationEnabled(true)
            // The cache mode is chosen once, at setup. If there is no network at that moment,
            // pages load only from cache, and nothing in this class switches the mode back.
            cacheMode = if (isNetworkAvailable(context)) {
                WebSettings.LOAD_DEFAULT //网络正常时候，使用默认
            } else {
                WebSettings.LOAD_CACHE_ONLY //否则只使用缓存
            }
            //设置app缓存最大容量为10MB
            setAppCacheMaxSize(10 * 1024 * 1024.toLong())
            //启用app缓存
            setAppCacheEnabled(true)
            //设置app缓存路径
            setAppCachePath(savePath)

            setDomStorageEnabled(true)
            // Web databases use the same directory as the app cache, so the directory that
            // clearCacheAndCookies empties holds both.
            databasePath = savePath
            setDatabaseEnabled(true)

        }



        val platform = "yunlv"
        val agent = if (platform == "sco") "SCO" else platform
        // Appends the agent token and app version to WebView's default agent, e.g. "<default
        // agent> yunlv AppVersion/2.1.4".
        val userAgent = "${binding.webView.settings.userAgentString} $agent AppVersion/2.1.4"
        binding.webView.settings.userAgentString = userAgent
        LogUtils.debug("wby", "Agent:${userAgent}")
        binding.webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Exposes BaseParamsJs, built with this view, to page scripts as the global object
            // window.android.
            addJavascriptInterface(BaseParamsJs(context, this@NormalWebView), "android")
            // 这个拦截方法处理js消息
            webChromeClient = object : WebChromeClient() {

                // 弹窗：提示
                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    // The three dialog handlers only log; returning super's result keeps the
                    // default dialog behaviour.
                    LogUtils.debug("wby", "弹窗：【onJsAlert】:$message")

                    return super.onJsAlert(view, url, message, result)
                }

                // 弹窗：确认取消操作
                override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    LogUtils.debug("wby", "弹窗：【onJsConfirm】:$message")
                    return super.onJsConfirm(view, url, message, result)
                }

                // 弹窗：需要输入内容的弹窗
                override fun onJsPrompt(
                    view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?
                ): Boolean {
                    LogUtils.debug("wby", "弹窗：【onJsPrompt】:$message")
                    return super.onJsPrompt(view, url, message, defaultValue, result)
                }
                ///拦截js控制台错误信息
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Only ERROR-level console messages go to the crash reporter, tagged with the
                    // current page URL; everything else falls through to the default handling.
                    if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        CrashReport.postCatchedException(
                            Throwable("[【JS】【webview】onConsoleMessage]js错误:${consoleMessage.message()}。地址:${binding.webView.url}")
                        )
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                    // Location is allowed only when the requesting origin has the same host as the
                    // loaded page, and retain=true makes WebView remember the answer for that
                    // origin.
                    callback?.invoke(origin, isPageHost(origin), true)
                }

                override fun onPermissionRequest(request: PermissionRequest?) {
                    try {
                        // A logging failure is caught here so it cannot skip the grant or deny
                        // decision below.
                        LogUtils.logObject("wby", request, "onPermissionRequest")
                    } catch (e: Exception) {
                        LogUtils.error("wby", "onPermissionRequest:$e")
                    }

                    // Same-host requests get every resource they asked for. Other origins, or a
                    // null origin, are denied.
                    if (isPageHost(request?.origin?.toString())) request?.grant(request.resources) else request?.deny()

                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Every progress tick cancels the timeout subscription held in mDisposable.
                    disposeTimer()

                    LogUtils.debug("wby", "stop==")

                    LogUtils.debug("wby", "进度：$newProgress")
                    binding.progressBar.progress = newProgress
                    binding.progressBar.visibility = View.VISIBLE
                    // At 100% the tip view on MainActivity is hidden whatever the error state.
                    if (newProgress == 100) {
                        if (context is MainActivity) {
                            context.hideTipView()
                        }

                    }

                    // At progress 100 with no error, the overlay is hidden. Once an error handler
                    // has cleared noError, any later tick hides the progress bar and shows the
                    // overlay carrying the error view. Progress below 100 with no error leaves the
                    // overlay as startLoad set it.
                    if (newProgress == 100 && noError) {
                        binding.emptyView.setLoading(false)
                        binding.frameLayout.visibility = View.GONE
                    } else if (!noError) {
                        binding.progressBar.visibility = View.GONE
                        binding.frameLayout.visibility = View.VISIBLE
                    }
                }

                // For Android 5.0+
                override fun onShowFileChooser(
                    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
                ): Boolean {

                    // Only the first accept type is consulted. Example: ["image/png"] opens the
                    // photo or camera menu with that type, while ["application/pdf"] sets that
                    // type on the chooser intent and starts the system chooser with request code
                    // 204.
                    if (fileChooserParams != null) {
                        val acceptTypes = fileChooserParams.acceptTypes
                        if (acceptTypes.isNotEmpty()) {
                            val str = fileChooserParams.acceptTypes[0]
                            if (str.isNotEmpty()) {
                                uploadMessageAboveL = filePathCallback
                                val intent = fileChooserParams.createIntent()
                                intent.addCategory(Intent.CATEGORY_OPENABLE)
                                val type = fileChooserParams.acceptTypes[0]
                                LogUtils.debug("wby", "文件类型：$type")
                                if (type.contains("image")) {
                                    showUploadChooser(type)
                                } else {
                                    intent.type = type
                                    (context as Activity).startActivityForResult(
                                        Intent.createChooser(intent, "File Chooser"), 204
                                    )
                                }

                                return true
                            }
                        }
                    }

                    uploadMessageAboveL = filePathCallback

                    showUploadChooser("image/*")

                    return true
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    LogUtils.info("wby", "onReceivedTitle-$title");
                    // Matches the known unavailable-page titles and about:blank exactly, plus any
                    // title containing 404, 500 or 503, or, ignoring case, Service, Unavailable or
                    // error. Example: "Bad Gateway Error" matches through "error". A null title
                    // takes the normal branch.
                    if (title == "网页无法打开" || title == "Webpage not available" || "about:blank" == title || (title
                            ?: "").contains("404") || (title ?: "").contains("500") || (title ?: "").contains(
                            "503"
                        ) || (title
                            ?: "").contains("Service", true) || (title ?: "").contains("Unavailable", true) || (title
                            ?: "").contains("error", true)
                    ) {
                        try {
                            // Clearing noError before showing the error view stops
                            // onProgressChanged from hiding the overlay on the final tick.
                            this@NormalWebView.noError = false
                            binding.emptyView.showError(false, "网页无法打开", title
                                ?: "", "点击重试", WebTitleRetryListener(this@NormalWebView))
                            LogUtils.error("wby", "错误标题:${title}。地址:${binding.webView.url}")
                            CrashReport.postCatchedException(
                                Throwable("[【H5】【webview】onReceivedTitle]错误标题:${title}。地址:${binding.webView.url}")
                            )
                        } catch (e: Exception) {
                            // A failure while building the error view is reported instead of being
                            // thrown out of the WebView callback.
                            CrashReport.postCatchedException(
                                Throwable("[【H5】【webview】onReceivedTitle]错误处理中的错误:${e}。地址:${binding.webView.url}")
                            )
                        }
                    } else {
                        this@NormalWebView.titleListener?.invoke(title)
                        super.onReceivedTitle(view, title)
                    }

                }
            }
            webViewClient = object : WebViewClient() {

                override fun onLoadResource(view: WebView?, url: String?) {
                    // 加载超时计时：15 秒
                    if (!BrowserState.timerDisabled && !BrowserState.timerPaused) {
                        // Each resource load starts a fresh 15-second timer on the io scheduler
                        // that delivers to NormalWebObserver on the main thread, unless
                        // BrowserState has disabled or paused timing.
                        Observable.timer(15, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(NormalWebObserver(this@NormalWebView))
                    }
                    // The address label follows the page URL, not the URL of the resource being
                    // loaded.
                    setAddress(view?.url ?: "")
                    super.onLoadResource(view, url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Page finish cancels the held timeout subscription, just as a progress tick
                    // does.
                    disposeTimer()
                    LogUtils.debug("wby", "stop==")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    LogUtils.debug("wby-x5", "onPageStarted");
                    // The first value of getProxyInfo gates proxy handling, and its second becomes
                    // the detail text of the error view. When a proxy is detected, super is
                    // skipped.
                    if (getProxyInfo().first) {
                        showProxyError(getProxyInfo().second)
                    } else {
                        super.onPageStarted(view, url, favicon)
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    LogUtils.error("wby", "onReceivedError:${error?.errorCode}:${request?.url}::${error.gsonToJson()}")
                    // Timeouts are reported with just the URL; other errors also include the code
                    // and the error passed through gsonToJson.
                    if (error != null && error.errorCode == WebViewClient.ERROR_TIMEOUT) {
                        CrashReport.postCatchedException(
                            Throwable("[【H5】【webview】onReceivedError]超时:${request?.url}")
                        )
                    } else {
                        CrashReport.postCatchedException(
                            Throwable("[【H5】【webview】onReceivedError]${error?.errorCode}:${request?.url}::${error.gsonToJson()}")
                        )
                    }

                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)

                    // 非主框架的 favicon 错误不提示
                    if (request?.isForMainFrame == false) {
                        val path = request.url?.path
                        if (path?.endsWith("/favicon.ico") == true) {
                            return
                        }
                    }



                    // The toast itself appears only when the debug preference checked in
                    // ErrorToastAction is on.
                    AppUtils.invokeWithEmpty(ErrorToastAction(context, request, errorResponse))
                    CrashReport.postCatchedException(
                        Throwable("[【H5】【webview】onReceivedHttpError]错误码:${errorResponse?.statusCode},错误描述:${errorResponse?.reasonPhrase},错误地址:${request?.url}")
                    )
                    LogUtils.error("wby", "错误码:${errorResponse?.statusCode},错误描述:${errorResponse?.reasonPhrase},错误地址:${request?.url}")

                }

                override fun onReceivedSslError(
                    view: WebView?, handler: SslErrorHandler?, error: SslError?
                ) {
                    // Under a proxy, every SSL error cancels the load and shows the proxy page
                    // instead of a certificate message.
                    if (getProxyInfo().first) {

                        showProxyError(getProxyInfo().second)
                        handler?.cancel()

                    } else {

                        // Turns the primary error into a label shown as the error view's detail.
                        // The value 0 is SslError.SSL_NOTYETVALID, and unlisted codes give no
                        // label.
                        val keyStoreException = when (error?.primaryError) {
                            0 -> "SSL_NOTYETVALID"
                            SslError.SSL_EXPIRED -> "SSL_EXPIRED"
                            SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
                            SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
                            SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
                            SslError.SSL_INVALID -> "SSL_INVALID"
                            SslError.SSL_MAX_ERROR -> "SSL_MAX_ERROR"
                            else -> ""
                        }

                        this@NormalWebView.noError = false
                        binding.emptyView.showError(false, "网页无法打开", keyStoreException, "点击重试", SslRetryListener(this@NormalWebView))
                        // cancel() refuses the certificate, so the page does not load, and noError
                        // stays false until the next startLoad.
                        handler?.cancel()

                    }
                }

                // This String overload runs on a WebView background thread, so showProxyError is
                // posted to the UI thread. Under a proxy, every request is answered with the
                // bundled empty_favicon.ico asset. Otherwise only URLs containing /favicon.ico,
                // matched case-insensitively, get the asset, and null lets WebView fetch normally.
                override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {

                    if (getProxyInfo().first) {
                        post { showProxyError(getProxyInfo().second) }
                        try {
                            val stream = view.context?.assets?.open("empty_favicon.ico")
                            return WebResourceResponse(
                                "image/png", null, BufferedInputStream(stream)
                            )
                        } catch (e: Exception) {
                            // If the asset cannot be opened, returning null hands the request back
                            // to the network.
                            e.printStackTrace()
                            return null
                        }
                    } else {
                        if (url.lowercase(Locale.ROOT).contains("/favicon.ico")) {
                            try {
                                val stream = view.context?.assets?.open("empty_favicon.ico")
                                return WebResourceResponse(
                                    "image/png", null, BufferedInputStream(stream)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                return null
                            }
                        } else {
                            return null
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {


                    var mobile = ""
                    var content = ""
                    LogUtils.info("wby", "shouldOverrideUrlLoading:$url")
                    ///url 需要进行解码
                    var urlNew = url ?: ""
                    try {
                        urlNew = URLDecoder.decode(url, "UTF-8")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Under a proxy no navigation proceeds: the proxy page is shown and returning
                    // true keeps WebView from loading.
                    if (getProxyInfo().first) {
                        showProxyError(getProxyInfo().second)
                        return true
                    } else {
                        url!!
                        // URLs with these markers are parsed as intent URIs. Adding category
                        // BROWSABLE and clearing component and selector leaves resolution to the
                        // system. If launching fails, the exception is reported and the URL falls
                        // through to the default loading at the end.
                        if (url.contains("platformapi/startapp") || url.contains("platformapi") || url.contains(
                                "startapp"
                            ) || url.contains("weixin://wap/pay")
                        ) {
                            try {
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                context.startActivity(intent)
                                return true
                            } catch (e: Exception) {
                                CrashReport.postCatchedException(
                                    Throwable("[【H5】【webview】打开支付宝微信错误]url:$url,error:${e.gsonToJson()}")
                                )
                            }
                        } else if (url.contains("tel:")) {
                            // The number starts after the first "/". With no "/", indexOf gives -1
                            // and the whole URL is used, e.g. "tel:123" dials "tel:123".
                            val str = url.substring(url.indexOf("/") + 1)
                            LogUtils.debug("webview中的mobile----------->", str)
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(str))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            return true
                        } else if (url.contains("sms:")) {
                            // Example: "sms:123&body=hi" gives mobile 123 and content hi, while
                            // "sms:123" gives mobile 123 and empty content.
                            if (urlNew.contains("&")) {
                                val sp = urlNew.split("&").toTypedArray()
                                mobile = sp[0].split(":").toTypedArray()[1]
                                content = sp[1].split("=").toTypedArray()[1]
                            } else {
                                val split = urlNew.split(":").toTypedArray()
                                if (split.size > 1) mobile = split[1]
                                content = ""
                            }
                            AppUtils.sendSms(mobile, content)
                            return true

                        } else if (urlNew.startsWith("sco://method")) {
                            // Query pairs are split on & and =, values are URI-decoded, and a
                            // missing value is stored as null. Example: "?name=pop&realUrl=x"
                            // yields name=pop and realUrl=x. Without a query, the URL is still
                            // consumed.
                            if (url.split("?").toTypedArray().size > 1) {
                                val str = url.split("?").toTypedArray()[1]
                                val map: HashMap<String, String?> = HashMap()
                                for (keyV in str.split("&").toTypedArray()) {
                                    val kv = keyV.split("=").toTypedArray()
                                    map[kv[0]] = kv.getOrNull(1)?.let { Uri.decode(it) }
                                }
                                when (map["name"]) {
                                    "pop" -> {
                                        // With other activities open, pop finishes the current
                                        // one, first setting result code 205 with back_url when a
                                        // non-empty realUrl came along. As the last activity, pop
                                        // goes through exitApp, which needs a BaseActivity
                                        // context.
                                        if (AppUtils.activityCount > 1) {
                                            LogUtils.debug("wby", "关闭顶部容器")
                                            if (map.containsKey("realUrl") && !map["realUrl"].isNullOrEmpty()) {
                                                AppUtils.currentActivity?.also {
                                                    val intent = Intent()
                                                    if ("url" == urlNew) {
                                                        intent.putExtra("back_url", "https://react.docschina.org/")
                                                    } else {
                                                        intent.putExtra("back_url", map["realUrl"])
                                                    }
                                                    it.setResult(205, intent)
                                                }

                                            }
                                            AppUtils.currentActivity?.finish()
                                        } else {
                                            LogUtils.debug("wby", "退出应用")
                                            if (context is BaseActivity) exitApp(context)
                                        }
                                    }
                                    else -> {
                                        // Unknown method names only show a toast; the URL is
                                        // consumed either way.
                                        ToastUtils.showLoadingToast(
                                            context, "${map["name"]}方法暂不支持，请更新app", R.mipmap.ic_load_fail
                                        );
                                    }
                                }
                            }
                            return true
                        } else if (url.contains("://")) {
                            // Any other scheme with "://" is swallowed. An http(s) link to a
                            // different host than the current page goes to an external handler
                            // through ACTION_VIEW, and same-host links fall through to load in
                            // this WebView.
                            if (!url.contains("http://") && !url.contains("https://")) {
                                return true;
                            }
                            // 其他主机的页面不带 android 桥：交给浏览器打开
                            if (url.startsWith("http") && !isPageHost(url)) {
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                return true
                            }

                        }
                    }

                    // Returning super's result lets WebView load the URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }


        }

        removeAllViews()
        addView(binding.root)
    }





    /**
     * Back runs in this order: go back in history when possible, else finish this activity if
     * others remain, else call exitApp. Both early steps are skipped on a home URL or the login
     * page, so from those the press goes straight to exitApp's double-press check.
     * clearUploadCallback runs first, so a pending chooser callback is answered before the page or
     * activity goes away.
     */
    fun handleBack(activity: BaseActivity) {
        if (binding.webView.canGoBack()) {  // 这里还可以后退
            // 当前地址不是首页或登录页，就返回
            if (!trustedUrls.any { binding.webView.url.equals(it, true) } && !binding.webView.url!!.contains("https://h5.portal.example/user/login")) {

                clearUploadCallback()
                binding.webView.goBack()
                return

            }
        }

        if (AppUtils.activityCount != 1) {
            if (!trustedUrls.any { binding.webView.url.equals(it, true) } && !binding.webView.url!!.contains("https://h5.portal.example/user/login")) {
                clearUploadCallback()
                activity.finish()
                return
            }
        }

        exitApp(activity)


    }

    /**
     * Time of the last unconfirmed exit press. It starts at 0, so the first press always shows a
     * toast.
     */
    private var lastBackTime: Long = 0
    /**
     * 退出应用
     */
    fun exitApp(activity: BaseActivity) {

        // While location is running and the page is not a home or login URL, exit instead restarts
        // MainActivity on the portal home and finishes the current activity. The flag is cleared,
        // so the next attempt follows the normal exit path.
        if (BrowserState.locationRunning && !trustedUrls.any { binding.webView.url.equals(it, true) } && !binding.webView.url!!.contains(
                "https://h5.portal.example/user/login"
            )
        ) {
            BrowserState.locationRunning = false
            context.startActivity(Intent(context, MainActivity::class.java).apply {

                putExtra("url", "https://h5.portal.example")

            })
            AppUtils.currentActivity?.finish()
            return
        }

        // A second press within 2000 ms tears everything down; otherwise the press time is
        // recorded. Example: presses at 10000 and 11500 ms exit because 1500 ≤ 2000, while presses
        // at 10000 and 12500 ms only show the toast again and restart the window.
        if (System.currentTimeMillis() - lastBackTime <= 2000) {
            disposeTimer()
            AppUtils.currentActivity?.finish()
            activity.finish()

            // Both web view caches are cleared and every stacked activity is finished before
            // exitProcess(0) ends the process.
            BrowserState.webViewCache.clear()
            BrowserState.x5WebViewCache.clear()


            AppUtils.currentActivity = null
            BrowserState.activityStack.forEach {
                it.finish()
            }
            BrowserState.activityStack.clear()
            exitProcess(0)
        } else {
            ToastUtils.showLoadingToast(context, "再操作一次返回将退出程序", R.mipmap.ic_load_warn)
            lastBackTime = System.currentTimeMillis()
        }

    }


    /**
     * 清理由选择照片
     */
    fun clearUploadCallback() {
        // Answering with null ends the chooser request, and nulling the field keeps the callback
        // from being answered twice.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }

    /**
     * 清除缓存文件
     */
    fun clearCacheAndCookies() {
        // Removes cookies, blanks the stored h5 version value, empties the cache directory, and
        // drops the WebView's disk cache and back history.
        CookieManager.getInstance().removeAllCookie()
        context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putString("h5"+"Version"+"yunlv", "").apply()
        AppUtils.getCacheDirPath().clearDir(true)
        binding.webView.apply {
            clearCache(true)
            clearHistory()
        }
    }

    /** 是否与当前页面同一主机（页面自己的来源） */
    private fun isPageHost(url: String?) = url != null && Uri.parse(url).host?.equals(Uri.parse(binding.webView.url ?: "").host) == true

    /**
     * With nothing held this does nothing, so progress, page-finish and exit paths can all call
     * it.
     */
    fun disposeTimer() {
        if (mDisposable != null) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }



/**
 * Home-page URLs, compared case-insensitively and as exact matches in handleBack and exitApp. On
 * any of these, back never steps through history.
 */
private val trustedUrls = arrayListOf(
    "https://h5.portal.example",
    "https://h5.portal.example/#",
    "https://h5.portal.example/home",
    "https://h5.portal.example/#/home",
    )

    /**
     * 检测到代理时显示错误页
     */
    fun showProxyError(title: String) {

        // Clearing noError keeps the next onProgressChanged tick from hiding the overlay that
        // carries this error.
        noError = false
        binding.emptyView.showError(false, "检测到网络代理,请断开代理后重试", title, "点击重试", RetryClickListener(this))
        binding.frameLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE

    }


    fun setTitle(listener: (String?) -> Unit) {
        titleListener = listener
    }

    fun setAddress(url: String?) {

        // Updates the label only when the current activity is a MainActivity; a null url shows as
        // empty.
        if (AppUtils.currentActivity is MainActivity) {
            val main = AppUtils.currentActivity as MainActivity
            val content = url ?: ""
            main.binding.addressText.text = "当前地址：${content}"
        }
    }


    /**
     * 切换主容器
     */
    fun openMain() {

        // The new MainActivity receives currentUrl plus the title and status flags. The hosting
        // context, which must be a BaseActivity, is then finished.
        context.startActivity(Intent(context, MainActivity::class.java).apply {

            putExtra("url", currentUrl)
            putExtra("title", showTitle)
            putExtra("status", showStatus)
        })

        (context as BaseActivity).finish()

    }

    /**
     * 浏览器根据条件设置导航
     */
    fun startLoad(s: String?, isTitle: Boolean? = null, isStatus: Boolean? = null) {
        // Decodes only when AppUtils.isValidUrl rejects the raw string, then prefixes the portal
        // base to anything still invalid. Example: "%2Forder" decodes to "/order" and loads as the
        // base plus "/order". A null or empty value loads the base itself.
        var url = s ?: ""
        //不是有效地址的才解码
        if (s != null && !AppUtils.isValidUrl(s)) {
            url= runCatching { URLDecoder.decode(s, "UTF-8") }.getOrDefault(s)
        }
        LogUtils.debug("wby", "startLoad-url:$url")
        if (s == null || s.isEmpty()) {
            url = "https://h5.portal.example" //加载网页
        } else if (!AppUtils.isValidUrl(url)) {
            url = "https://h5.portal.example" + url
        }
        currentUrl = url
        LogUtils.debug("wby", "startLoad:$url")
        setAddress(currentUrl)
        showTitle = isTitle ?: false
        showStatus = isStatus ?: false
        // Resetting the overlay and noError before loading clears any error state left by the
        // previous page.
        binding.emptyView.setLoading(true)
        binding.frameLayout.visibility = View.VISIBLE
        noError = true
        // A detected proxy skips the load entirely. When offline, the URL still loads, under
        // whatever cache mode setup chose, and a "network not connected" toast is shown.
        if (getProxyInfo().first ) {

            showProxyError(getProxyInfo().second)

        }else if(isNetworkAvailable(context)){

            binding.webView.loadUrl(currentUrl)

        } else {
            binding.webView.loadUrl(currentUrl)
            ToastUtils.showLoadingToast(context, "网络未连接", R.mipmap.ic_load_fail)
        }

        LogUtils.debug("wby", "次数：openT:${BrowserState.versionOpenTimes};;checkMP:${BrowserState.openTimes}")
        // Applies when this version has been opened once but the app more than once. Resetting
        // autoLocate first keeps a later startLoad from repeating the cache wipe, restart and
        // removal of the stored version key.
        if (BrowserState.versionOpenTimes == 1 && BrowserState.openTimes > 1 && BrowserState.autoLocate) {
            LogUtils.debug("wby", "重新加载！")
            BrowserState.autoLocate=false
            clearCacheAndCookies()
            openMain()
            binding.webView.evaluateJavascript("window.localStorage.removeItem('yx-mob:version');",null)
        }

    }

    /**
     * 拍照
     */
    fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val strTempName = UUID.randomUUID().toString()
        // Each shot gets a fresh random name such as "<uuid>_upload.png" in the app cache
        // directory, so captures do not overwrite each other.
        val tempFile = File(AppUtils.getCacheDirFile(), "${strTempName}_upload.png")

        // getFileUri turns the cache file into the Uri passed as EXTRA_OUTPUT, so the camera
        // writes the full image there. The result comes back to the activity with request code
        // 203.
        val photoURI: Uri = getFileUri(tempFile, context)

        currentPhotoPath = tempFile.absolutePath // 此值是 FILE 文件路径 非共享目录的。

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        (context as Activity).startActivityForResult(takePictureIntent, 203)
    }

    /**
     * 选择单张图片
     */
    @SuppressLint("RestrictedApi")
    fun showUploadChooser(str:String) {
        LogUtils.debug("wby", "uploadPicture:$str")


      val itemsArray = arrayOf("从相册", "拍照", "取消")

        val builder = QMUIDialog.MenuDialogBuilder(findActivity(context))
        builder.setSkinManager(QMUISkinManager.defaultInstance(context))
        // The three menu items go to NormalChooserClickListener together with the accept type, and
        // cancelling the sheet goes to DialogCancelListener.
        builder.addItems(itemsArray, NormalChooserClickListener(this, str))
        val bottomSheet = builder.create(R.style.QMUI_Dialog)
        bottomSheet.setOnCancelListener(DialogCancelListener(this))
        bottomSheet.show()
    }






}
