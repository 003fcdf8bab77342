/*
 * Removes the keep-screen-on flag from the host activity's window so the display may turn off
 * again, undoing what KeepScreenOnTask sets.
 */
package app.h5.tasks;

import android.content.Context;
import android.view.WindowManager;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import kotlin.jvm.internal.Intrinsics;

public final class ClearKeepScreenOnTask implements Runnable {
    public final BaseParamsJs host;

    public ClearKeepScreenOnTask(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        Context context = baseParamsJs.context;
        // Only a BaseActivity has a window reachable here, so any other context type makes the
        // task do nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
