/*
 * Runnable that stores whether the bridge's web view can go back into a shared BooleanRef, so the
 * code that posted it can read the answer afterwards.
 */
package app.h5.tasks;

import kotlin.jvm.internal.Ref;

public final class UpdateCanGoBackTask implements Runnable {
    public final Ref.BooleanRef canBack;
    public final JsBridge owner;

    @Override
    public final void run() {
        Ref.BooleanRef canBack = this.canBack;
        JsBridge owner = this.owner;
        canBack.element = owner.webView.getWebView().canGoBack();
    }

    public UpdateCanGoBackTask(Ref.BooleanRef canBack, JsBridge owner) {
        this.canBack = canBack;
        this.owner = owner;
    }
}
