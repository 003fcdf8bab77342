/*
 * Runnable that shows a failure toast on the bridge's context saying WeChat operations are
 * unsupported in this environment.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class WechatUnsupportedToast implements Runnable {
    public final JsBridge owner;

    public WechatUnsupportedToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "该环境暂不支持微信操作", R.mipmap.ic_load_fail);
    }
}
