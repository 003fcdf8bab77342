package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.AppUtils;

// currentActivity 非 null 时交给 webView.exitApp(it)。
public final class PopExitAppTask implements Runnable {

    public final BaseParamsJs owner;

    public PopExitAppTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        // Read when the task runs, not when built; with no current activity exitApp is not called.
        BaseActivity it = AppUtils.currentActivity;
        if (it != null) {
            o.webView.exitApp(it);
        }
    }
}
