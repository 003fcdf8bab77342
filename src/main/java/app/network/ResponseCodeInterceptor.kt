/*
 * Passes each request through unchanged and reports any non-200 response to Bugly, including its
 * code, message and URL.
 */
package app.network

import com.tencent.bugly.crashreport.CrashReport
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ResponseCodeInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Other success codes such as 204 are reported too. The response is returned either way,
        // so callers still receive it.
        if (response.code != 200) {
            CrashReport.postCatchedException(Throwable("[【原生】【网络请求response.code】错误]code:" + response.code + ",message:" + response.message + ",url:" + request.url))
        }
        return response
    }
}
