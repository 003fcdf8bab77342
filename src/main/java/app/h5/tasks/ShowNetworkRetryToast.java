/*
 * Shows a failure toast with ic_load_fail on the owner's context asking the user to turn on the
 * network and retry; connectivity is not checked here.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowNetworkRetryToast implements Runnable {

    public final BaseParamsJs owner;

    public ShowNetworkRetryToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "请开启网络后重试", R.mipmap.ic_load_fail);
    }
}
