/*
 * Runnable that evaluates a script reading the 'version' key from the page's localStorage and
 * hands the result to a LocalStorageVersionCallback.
 */
package app.h5.tasks;

public final class X5ReadVersionTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        owner.webView.getWebView().evaluateJavascript("window.localStorage.getItem('version');", new LocalStorageVersionCallback(owner));
    }

    public X5ReadVersionTask(JsBridge owner) {
        this.owner = owner;
    }
}
