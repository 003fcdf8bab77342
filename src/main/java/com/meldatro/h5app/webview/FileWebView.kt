/*
 * Inflates the base web layout into itself and enables JavaScript and file access on its WebView.
 * A chrome client hides the covering frameLayout once page progress reaches 100.
 */
package com.meldatro.h5app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.ui.binding.WebBaseBinding

/**
 * 文件预览用的网页视图：TBSFileView 把 PDF 交给 assets/pdf/pdf.html 时用它。
 * frameLayout（空视图）盖在网页上，页面加载完后收起。
 */
@SuppressLint("SetJavaScriptEnabled")
class FileWebView(context: Context) : FrameLayout(context) {

    val binding: WebBaseBinding = WebBaseBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Intermediate progress values leave the cover as it is; only exactly 100 hides
                // it.
                if (newProgress == 100) binding.frameLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 检测到代理时显示错误页，title 为代理地址
     */
    fun showProxyError(title: String) {
        // loading false shows the error state instead of the loading state, and its button reloads
        // the current page.
        binding.emptyView.showError(false, "检测到网络代理,请断开代理后重试", title, "点击重试") { binding.webView.reload() }
    }
}
