/*
 * Runnable that shows a warning toast on the bridge's context telling the user WeChat is not
 * installed.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class WechatNotInstalledToast implements Runnable {
    public final JsBridge owner;

    public WechatNotInstalledToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "您还没有安装微信", R.mipmap.ic_load_warn);
    }
}
