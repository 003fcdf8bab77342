package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the current activity to the host's webView.exitApp, as pop does on the only page.
 */
public final class PopToExitAppTask implements Runnable {
    public final BaseParamsJs host;

    public PopToExitAppTask(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        BaseActivity baseActivity = AppUtils.currentActivity;
        // Does nothing while AppUtils.currentActivity is null.
        if (baseActivity != null) {
            baseParamsJs.webView.exitApp(baseActivity);
        }
    }
}
