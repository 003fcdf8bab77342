/*
 * Shows a failure-style toast on the host's context asking the user to turn on GPS and retry. The
 * text and icon match GpsRetryToast, which reads its context from a JsBridge host instead.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class GpsEnableToast implements Runnable {
    public final BaseParamsJs host;

    public GpsEnableToast(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        ToastUtils.showLoadingToast(baseParamsJs.context, "请开启GPS功能后重试", R.mipmap.ic_load_fail);
    }
}
