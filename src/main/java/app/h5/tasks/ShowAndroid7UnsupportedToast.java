/*
 * Shows a warning toast with ic_load_warn on the owner's context, saying the feature is
 * unsupported below Android 7.1; this task makes no version check itself.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowAndroid7UnsupportedToast implements Runnable {

    public final BaseParamsJs owner;

    public ShowAndroid7UnsupportedToast(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        ToastUtils.showLoadingToast(o.context, "本功能暂不支持Android7.1以下系统版本", R.mipmap.ic_load_warn);
    }
}
