/*
 * Shows a failure toast with ic_load_fail on the owner's context asking the user to install a map
 * app; this task checks nothing itself.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowInstallMapToast implements Runnable {

    public final BaseParamsJs owner;

    public ShowInstallMapToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "请安装地图应用", R.mipmap.ic_load_fail);
    }
}
