/*
 * Shows a failure toast on a JsBridge host's context asking the user to grant location permission
 * and try again. LocationRetryToast does the same for a BaseParamsJs host.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRetryHostTip implements Runnable {
    public final JsBridge host;

    public LocationRetryHostTip(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        ToastUtils.showLoadingToast(jsBridge.context, "请授予定位权限后重试", R.mipmap.ic_load_fail);
    }
}
