/*
 * Shows a warning toast on the host's context saying the feature is not supported below Android 8.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class Android8UnsupportedToast implements Runnable {
    public final BaseParamsJs host;

    public Android8UnsupportedToast(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        // Kotlin null check on the captured host, so a null host throws before any toast is shown.
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        ToastUtils.showLoadingToast(baseParamsJs.context, "本功能暂不支持Android8以下系统版本", R.mipmap.ic_load_warn);
    }
}
