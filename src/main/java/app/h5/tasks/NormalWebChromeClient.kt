/*
 * A chrome client for the standard WebView that clears a shared Ref to the view once loading
 * reports full progress.
 */
package app.h5.tasks

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.meldatro.h5app.webview.NormalWebView
import kotlin.jvm.internal.Ref

class NormalWebChromeClient(
    private val webViewRef: Ref.ObjectRef<NormalWebView?>
) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only exactly 100 clears it, so the holder sees null once the page has finished loading.
        if (newProgress == 100) {
            webViewRef.element = null
        }
    }
}
