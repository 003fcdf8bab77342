package app.download;

import b.u.s;

import com.meldatro.h5app.activity.MainActivityX5;
import com.meldatro.h5app.webview.X5WebView;

/**
 * Defers the s.j1 call on the captured X5 web view until this runnable runs.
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
        e.n.b.d_2.e(x5WebView, "$it");
        s.j1(x5WebView);
    }
}
