/*
 * Shows a toast with the ic_load_suc icon on the owner's context saying sharing is under way; it
 * only shows the notice and starts no share.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowSharingToast implements Runnable {

    public final BaseParamsJs owner;

    public ShowSharingToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "正在分享...", R.mipmap.ic_load_suc);
    }
}
