package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.h5.core.util.AppUtils;

// currentActivity 非 null 时交给 webView.refresh(it)。
public final class RefreshCurrentActivityTask implements Runnable {

    public final BaseParamsJs owner;

    public RefreshCurrentActivityTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        // Read when the task runs, not when built; with no current activity nothing is refreshed.
        BaseActivity it = AppUtils.currentActivity;
        if (it != null) {
            o.webView.refresh(it);
        }
    }
}
