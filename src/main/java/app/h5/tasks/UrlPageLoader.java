/*
 * Creates a new NormalWebView on the host's context, attaches a NormalWebChromeClient to it and
 * starts loading the given URL. The chrome client gets an ObjectRef that holds the new view only
 * after startLoad has been called. Any callback fired during startLoad therefore sees an empty
 * reference.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;
import com.meldatro.h5app.webview.NormalWebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UrlPageLoader implements Runnable {
    public final BaseParamsJs host;
    public final String url;

    public UrlPageLoader(BaseParamsJs baseParamsJs, String str) {
        this.host = baseParamsJs;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        String str = this.url;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        Intrinsics.checkNotNullParameter(str, "$url");
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        NormalWebView normalWebView = new NormalWebView(baseParamsJs.context);
        normalWebView.getWebView().setWebChromeClient(new NormalWebChromeClient(objectRef));
        normalWebView.startLoad(str, null, null);
        objectRef.element = normalWebView;
    }
}
