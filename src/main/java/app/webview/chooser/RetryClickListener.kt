/*
 * Reloads a web view from its error page on click. Each constructor captures a lambda that calls
 * startLoad with that view's URL, title flag and status flag, all read at click time.
 */
package app.webview.chooser

import android.view.View

import com.meldatro.h5app.webview.NormalWebView
import com.meldatro.h5app.webview.X5WebView

/**
 * 错误页的“点击重试”：重新加载页面
 */
class RetryClickListener private constructor(private val reload: () -> Unit) : View.OnClickListener {
    constructor(view: NormalWebView) : this({ view.startLoad(view.currentUrl, view.showTitle, view.showStatus) })
    constructor(view: X5WebView) : this({ view.startLoad(view.address, view.showTitle, view.showStatus) })

    override fun onClick(v: View?) = reload()
}

/**
 * All three aliases name this same class, so a change here reaches each of them.
 */
typealias SslRetryListener = RetryClickListener
typealias WebTitleRetryListener = RetryClickListener
typealias TitleRetryListener = RetryClickListener
