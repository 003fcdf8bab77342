package app.h5.tasks;

import com.meldatro.h5app.webview.X5WebView;

import kotlin.jvm.internal.Ref;

public final class LoadUrlTask implements Runnable {
    public final JsBridge owner;
    public final String url;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        final String url = this.url;
        // The holder starts empty and is handed to the chrome client before the view is stored, so
        // its element is null until after loading starts.
        final Ref.ObjectRef webview = new Ref.ObjectRef<>();
        final X5WebView view = new X5WebView(owner.context);
        view.getWebView().setWebChromeClient(new X5WebChromeClient(webview));
        // null title and status flags mean false, as startLoad's defaults do.
        view.startLoad(url, null, null);
        // the chrome client reaches the view through this holder once it is set
        webview.element = view;
    }

    public LoadUrlTask(JsBridge owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
