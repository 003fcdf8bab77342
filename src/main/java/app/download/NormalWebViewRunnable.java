package app.download;

import app.util.LocationUtilsKt;

import com.meldatro.h5app.activity.MainActivity;
import com.meldatro.h5app.webview.NormalWebView;

/**
 * Defers the startLocation call on the captured web view until this runnable runs.
 */
public final class NormalWebViewRunnable implements Runnable {
    public final NormalWebView webView;

    public NormalWebViewRunnable(NormalWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        NormalWebView webView = this.webView;
        int zero = MainActivity.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "$it");
        LocationUtilsKt.startLocation(webView);
    }
}
