/*
 * Runnable that, when run, shows a warning toast on the owning bridge's context saying the feature
 * is unsupported below Android 7.1.
 */
package app.h5.tasks;

import app.util.ToastUtils;

import mbtrip.mbcloud.com.R;

public final class AndroidVersionToast implements Runnable {
    public final JsBridge owner;

    public AndroidVersionToast(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        ToastUtils.showLoadingToast(owner.context, "本功能暂不支持Android7.1以下系统版本", R.mipmap.ic_load_warn);
    }
}
