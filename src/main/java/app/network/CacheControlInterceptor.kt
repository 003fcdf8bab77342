/*
 * Rewrites every outgoing request to carry a Cache-Control header that allows public caching for
 * two seconds.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CacheControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Request.Builder.header replaces any existing Cache-Control value rather than adding a
        // second one.
        val newBuilder = request.newBuilder()
        //设置使用缓存时间
        newBuilder.header("Cache-Control", "public,max-age=" + 2)
        return chain.proceed(newBuilder.build())
    }
}
