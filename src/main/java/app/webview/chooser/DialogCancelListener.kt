/*
 * Turns a chooser-dialog cancel into a call to the web view's clearUploadCallback. The public
 * constructors only choose which view's method is bound.
 */
package app.webview.chooser

import android.content.DialogInterface

import com.meldatro.h5app.webview.NormalWebView
import com.meldatro.h5app.webview.X5WebView

/**
 * 取消上传选择：把 null 交给页面的回调并清除它
 */
class DialogCancelListener private constructor(private val clear: () -> Unit) : DialogInterface.OnCancelListener {
    constructor(view: NormalWebView) : this(view::clearUploadCallback)
    constructor(view: X5WebView) : this(view::clearUploadCallback)

    override fun onCancel(dialog: DialogInterface?) = clear()
}

typealias ChooserCancelListener = DialogCancelListener
