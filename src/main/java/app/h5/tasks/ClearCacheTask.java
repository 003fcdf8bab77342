/*
 * Runnable that shows a success toast, then clears the bridge's web view data and reopens the view
 * in a new activity.
 */
package app.h5.tasks;

import com.meldatro.h5app.webview.X5WebView;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class ClearCacheTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        // The toast is shown before clearing starts, so it appears even if clearWebData later
        // throws.
        ToastUtils.showLoadingToast(owner.context, "清除成功", R.mipmap.ic_load_suc);
        X5WebView view = owner.webView;
        view.clearWebData();
        view.openInNewActivity();
    }

    public ClearCacheTask(JsBridge owner) {
        this.owner = owner;
    }
}
