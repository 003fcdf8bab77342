/*
 * For a JsBridge owner, shows a warning toast with ic_load_warn saying the feature needs Android 8
 * or later; no version check is made here.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

public final class ShowAndroid8UnsupportedToast implements Runnable {

    public final JsBridge owner;

    public ShowAndroid8UnsupportedToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        ToastUtils.showLoadingToast(o.context, "本功能暂不支持Android8以下系统版本", R.mipmap.ic_load_warn);
    }
}
