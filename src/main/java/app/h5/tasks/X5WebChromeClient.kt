/*
 * A chrome client for the X5 WebView that sets the shared view Ref to null once the load progress
 * reaches 100.
 */
package app.h5.tasks

import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.meldatro.h5app.webview.X5WebView
import kotlin.jvm.internal.Ref

class X5WebChromeClient(
    private val webViewRef: Ref.ObjectRef<X5WebView?>
) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Values below 100 leave the reference in place; only a full load clears it.
        if (newProgress == 100) {
            webViewRef.element = null
        }
    }
}
