/*
 * Shows a warning toast with ic_load_warn on the owner's context saying WeChat is not installed;
 * this task does not check whether it is installed.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowWeChatNotInstalledToast implements Runnable {

    public final BaseParamsJs owner;

    public ShowWeChatNotInstalledToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "您还没有安装微信", R.mipmap.ic_load_warn);
    }
}
