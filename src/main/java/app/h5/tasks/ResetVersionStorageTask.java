/*
 * The JsBridge counterpart of ClearVersionStorageTask: evaluates a script in the owner's web view
 * that removes the page's version key from localStorage, and ignores the result.
 */
package app.h5.tasks;

// 从页面 localStorage 中移除 version。
public final class ResetVersionStorageTask implements Runnable {

    public final JsBridge owner;

    public ResetVersionStorageTask(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        o.webView.getWebView().evaluateJavascript("window.localStorage.removeItem('version');", null);
    }
}
