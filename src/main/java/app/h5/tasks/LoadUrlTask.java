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
        // Mask 6 is 0b110, so the second and third parameters take their defaults and both nulls
        // are ignored.
        X5WebView.startLoadDefaults$default(view, url, null, null, 6);
        // the chrome client reaches the view through this holder once it is set
        webview.element = view;
    }

    public LoadUrlTask(JsBridge owner, String url) {
        this.owner = owner;
        this.url = url;
    }
}
