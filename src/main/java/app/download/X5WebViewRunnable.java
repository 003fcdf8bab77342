package app.download;

import app.util.LocationUtilsKt;

import com.meldatro.h5app.activity.MainActivityX5;
import com.meldatro.h5app.webview.X5WebView;

/**
 * Defers the startLocation call on the captured X5 web view until this runnable runs.
 */
public final class X5WebViewRunnable implements Runnable {
    public final X5WebView webView;

    public X5WebViewRunnable(X5WebView x5WebView) {
        this.webView = x5WebView;
    }

    @Override
    public final void run() {
        X5WebView x5WebView = this.webView;
        int flag = MainActivityX5.INITIAL_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(x5WebView, "$it");
        LocationUtilsKt.startLocation(x5WebView);
    }
}
