/*
 * Enables WebView contents debugging process-wide whenever invoked; its argument is ignored.
 */
package com.meldatro.h5app.webview

import android.webkit.WebView

object WebDebugEnabler : (String) -> Unit {
    override fun invoke(value: String) {
        WebView.setWebContentsDebuggingEnabled(true)
    }

}
