/*
 * Runnable that shows a failure toast saying sharing went wrong, using the context of its
 * BaseParamsJs owner rather than a JsBridge.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class ShareErrorToastTask implements Runnable {
    public final BaseParamsJs owner;

    @Override
    public final void run() {
        BaseParamsJs owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "分享出错", R.mipmap.ic_load_fail);
    }

    public ShareErrorToastTask(BaseParamsJs owner) {
        this.owner = owner;
    }
}
