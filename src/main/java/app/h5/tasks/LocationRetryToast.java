/*
 * Shows a failure toast on a BaseParamsJs host's context asking the user to grant location
 * permission and retry. It is the counterpart of LocationRetryHostTip, which serves JsBridge
 * hosts.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRetryToast implements Runnable {
    public final BaseParamsJs host;

    public LocationRetryToast(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        ToastUtils.showLoadingToast(baseParamsJs.context, "请授予定位权限后重试", R.mipmap.ic_load_fail);
    }
}
