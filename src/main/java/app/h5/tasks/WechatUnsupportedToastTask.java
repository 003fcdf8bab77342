/*
 * Runnable that shows a failure toast saying WeChat operations are unsupported in this
 * environment, using its BaseParamsJs owner's context instead of a JsBridge.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class WechatUnsupportedToastTask implements Runnable {
    public final BaseParamsJs owner;

    @Override
    public final void run() {
        BaseParamsJs owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "该环境暂不支持微信操作", R.mipmap.ic_load_fail);
    }

    public WechatUnsupportedToastTask(BaseParamsJs owner) {
        this.owner = owner;
    }
}
