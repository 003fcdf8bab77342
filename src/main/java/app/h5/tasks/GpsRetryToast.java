/*
 * Shows the same turn-on-GPS failure toast as GpsEnableToast, but reads the context from a
 * JsBridge host rather than a BaseParamsJs.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class GpsRetryToast implements Runnable {
    public final JsBridge host;

    public GpsRetryToast(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        ToastUtils.showLoadingToast(jsBridge.context, "请开启GPS功能后重试", R.mipmap.ic_load_fail);
    }
}
