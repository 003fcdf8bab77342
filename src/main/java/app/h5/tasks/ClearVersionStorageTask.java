/*
 * Evaluates a script in the owner's web view that deletes the page's version entry from
 * localStorage; the null callback means the script's result is ignored.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

// 从页面 localStorage 中移除 version。
public final class ClearVersionStorageTask implements Runnable {

    public final BaseParamsJs owner;

    public ClearVersionStorageTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        o.webView.getWebView().evaluateJavascript("window.localStorage.removeItem('version');", null);
    }
}
