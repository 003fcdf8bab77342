/*
 * When invoked, adds a Stetho network interceptor to the shared ApiClient builder; the string
 * argument is ignored.
 */
package app.network

import com.facebook.stetho.okhttp3.StethoInterceptor

//设置调试信息
object AddStethoInterceptor : (String) -> Unit {
    override fun invoke(ignored: String) {
        ApiClient.clientBuilder.networkInterceptors().add(StethoInterceptor())
    }
}
