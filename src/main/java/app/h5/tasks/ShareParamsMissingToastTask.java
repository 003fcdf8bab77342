/*
 * Runnable that shows a failure toast saying sharing failed because share parameters are missing,
 * using its BaseParamsJs owner's context instead of a JsBridge.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class ShareParamsMissingToastTask implements Runnable {
    public final BaseParamsJs owner;

    @Override
    public final void run() {
        BaseParamsJs owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "分享参数缺失，分享失败", R.mipmap.ic_load_fail);
    }

    public ShareParamsMissingToastTask(BaseParamsJs owner) {
        this.owner = owner;
    }
}
