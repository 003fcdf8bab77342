/*
 * Builds the Retrofit service for network calls and runs its Observables with shared error
 * reporting. createApis adds a ProgressInterceptor to the shared clientBuilder, then creates a
 * VersionService over a Gson converter and the RxJava 3 call adapter. ProgressCallback turns the
 * wrapped body's byte counts into a percentage and size text for the caller's callback.
 * subscribeMain delivers results on the main thread and passes failures to handleError, which
 * toasts and reports them to Bugly; subscribeBackground does neither.
 */
package app.network

import app.util.AppUtils
import app.util.ToastUtils
import app.util.UpdateConfig
import com.google.gson.GsonBuilder
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.progress.ProgressListener
import app.progress.ProgressResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import mbtrip.mbcloud.com.R

object ApiClient {
    /**
     * As a lateinit property it throws on read until assigned, and createApis returns its service
     * without storing it here.
     */
    internal lateinit var apis: VersionService

    fun getApis(): VersionService {
        return apis
    }

    //region 1 一些通用方法
    fun <T : Any> subscribeMain(Ob: Observable<T>, observer: (T) -> (Unit), error: (Throwable) -> (Unit)) =
        Ob.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ observer.invoke(it) }, { error.invoke(it); handleError(it) }, Functions.EMPTY_ACTION)!!

    /**
     * Without observeOn, both callbacks run on the emitting thread rather than the main thread,
     * and errors skip handleError, so no toast or crash report is raised.
     */
    fun <T : Any> subscribeBackground(Ob: Observable<T>, observer: (T) -> (Unit), error: (Throwable) -> (Unit)) =
        Ob.subscribeOn(Schedulers.io())
            .subscribe({ observer.invoke(it) }, { error.invoke(it) }, Functions.EMPTY_ACTION)!!

    /**
     * The reported Throwable carries only a branch tag plus the message, with no cause, so the
     * original stack trace is not attached.
     */
    fun handleError(e: Throwable) {
        when (e) {
            is com.google.gson.JsonParseException -> {
                // Gson parse failures such as JsonSyntaxException are subclasses and land here
                // too.
                ToastUtils.showLoadingToast(AppUtils.appContext, "数据返回解析错误", R.mipmap.ic_load_fail)
                CrashReport.postCatchedException(Throwable("[【原生】【网络请求】解析错误]" + e.message))
            }
            is SocketTimeoutException -> {
                ToastUtils.showLoadingToast(AppUtils.appContext, "响应超时，请检查当前网络", R.mipmap.ic_load_fail)
                CrashReport.postCatchedException(Throwable("[【原生】【网络请求】响应超时错误]" + e.message))
            }
            is java.net.ConnectException -> {
                ToastUtils.showLoadingToast(AppUtils.appContext, "网络异常，请检查当前网络", R.mipmap.ic_load_fail)
                CrashReport.postCatchedException(Throwable("[【原生】【网络请求】网络异常错误]" + e.message))
            }
            is UnknownHostException -> {
                ToastUtils.showLoadingToast(AppUtils.appContext, "网络异常，请稍后重试", R.mipmap.ic_load_fail)
                CrashReport.postCatchedException(Throwable("[【原生】【网络请求】host未知异常错误]" + e.message))
            }
            else -> {
                ToastUtils.showLoadingToast(AppUtils.appContext, "请求错误", R.mipmap.ic_load_fail)
                CrashReport.postCatchedException(Throwable("[【原生】【网络请求】错误]" + e.message))
            }
        }
    }

    fun createApis(baseUrl: String, callback: (Int, String, Boolean) -> (Unit)): VersionService {
        // Each call appends another interceptor to the shared builder, so clients built by later
        // calls carry every callback registered before them.
        clientBuilder.interceptors().add(ProgressInterceptor(callback))
        val builder = Retrofit.Builder()
        // create() is asynchronous (OkHttp's enqueue), so results arrive on OkHttp's dispatcher threads.
        // subscribeOn(io) only moves the subscription.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        val gson = GsonBuilder().create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.baseUrl(baseUrl)
        builder.client(clientBuilder.build())
        return builder.build().create(VersionService::class.java)
    }
    //endregion

    internal var client: OkHttpClient? = null

    //region 2 OKHTTPClient设置
    internal val clientBuilder: OkHttpClient.Builder = try {
        // Runs once, on first access to ApiClient; the fallback branches below always use
        // NO_PROXY, whatever the edition.
        var builder = OkHttpClient.Builder()
        // Builds of a known edition (sco, yunxing, yunlv) bypass the system proxy. Any other
        // edition keeps OkHttp's default proxy selection.
        if (!UpdateConfig.isUnknownEdition) {
            //不走系统代理
            builder = builder.proxy(Proxy.NO_PROXY)
        }
        builder
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
    } catch (e: KeyManagementException) {
        e.printStackTrace()
        OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
    }
    //endregion

    //region 3 内部类
    internal class ProgressCallback(private val callback: (Int, String, Boolean) -> (Unit)) : ProgressListener {

        override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            // A length of zero or below, such as -1 for an unknown length, reports 0 percent and
            // empty text and avoids dividing by zero.
            if (contentLength <= 0) {
                callback.invoke(0, "", done)
                return
            }

            // Multiplying before dividing keeps integer precision: 512000 of 1024000 bytes gives
            // 51200000 / 1024000 = 50.
            callback.invoke((100 * bytesRead / contentLength).toInt(), "${AppUtils.formatSize(bytesRead)} / ${AppUtils.formatSize(contentLength)}", done)
        }
    }

    /**
     * Added through interceptors(), so it runs as an application interceptor and wraps only the
     * final response after redirects.
     */
    internal class ProgressInterceptor(private val callback: (Int, String, Boolean) -> (Unit)) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            val responseBody = ProgressResponseBody(response.body, ProgressCallback(callback))
            // A negative status code throws IllegalStateException before the rebuilt response is
            // returned.
            check(response.code >= 0) { "code < 0: ${response.code}" }
            val headers = response.headers.newBuilder().build()
            return response.newBuilder().headers(headers).body(responseBody).build()
        }
    }
    //endregion
}
