/*
 * Runnable that shows a failure toast saying sharing went wrong, on the JsBridge owner's context.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class ShareErrorToast implements Runnable {
    public final JsBridge owner;

    public ShareErrorToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "分享出错", R.mipmap.ic_load_fail);
    }
}
