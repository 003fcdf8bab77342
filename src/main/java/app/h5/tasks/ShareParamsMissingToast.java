/*
 * Runnable that shows a failure toast saying sharing failed because share parameters are missing,
 * on the JsBridge owner's context.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class ShareParamsMissingToast implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "分享参数缺失，分享失败", R.mipmap.ic_load_fail);
    }

    public ShareParamsMissingToast(JsBridge owner) {
        this.owner = owner;
    }
}
