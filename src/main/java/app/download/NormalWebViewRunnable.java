package app.download;

import b.u.s;

import com.meldatro.h5app.activity.MainActivity;
import com.meldatro.h5app.webview.NormalWebView;

/**
 * Defers the s.i1 call on the captured web view until this runnable runs.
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
        e.n.b.d_2.e(webView, "$it");
        s.i1(webView);
    }
}
