/*
 * Runs a script in the host's web view that reads the version key from its localStorage, then
 * passes the returned value to a JsResultToast built on the same host.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import kotlin.jvm.internal.Intrinsics;

public final class ReadVersionTask implements Runnable {
    public final BaseParamsJs host;

    public ReadVersionTask(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        baseParamsJs.webView.getWebView().evaluateJavascript("window.localStorage.getItem('version');", new JsResultToast(baseParamsJs));
    }
}
