/*
 * Shows a success-style toast on the JsBridge host's context saying sharing is in progress. It
 * starts no sharing itself.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareToast implements Runnable {
    public final JsBridge host;

    public ShareToast(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        ToastUtils.showLoadingToast(jsBridge.context, "正在分享...", R.mipmap.ic_load_suc);
    }
}
