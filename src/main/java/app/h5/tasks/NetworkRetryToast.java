/*
 * Runnable that shows a failure toast on the bridge's context asking the user to turn on the
 * network and retry.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class NetworkRetryToast implements Runnable {
    public final JsBridge owner;

    public NetworkRetryToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "请开启网络后重试", R.mipmap.ic_load_fail);
    }
}
