/*
 * Shows a toast on the owner's context, clears the owner's web view cache and cookies, then
 * reopens its main page, all in one run.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

// 提示「清除成功」后清理 webView 缓存并重新加载。
public final class ClearCacheAndReloadTask implements Runnable {

    public final BaseParamsJs owner;

    public ClearCacheAndReloadTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "清除成功", R.mipmap.ic_load_suc);
        // Clearing comes before openMain, so the main page is loaded only after the cache and
        // cookies are gone.
        o.webView.clearCacheAndCookies();
        o.webView.openMain();
    }
}
