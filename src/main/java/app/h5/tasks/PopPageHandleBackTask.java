package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.AppUtils;

// currentActivity 非 null 时交给 webView.handleBack(it)。
public final class PopPageHandleBackTask implements Runnable {

    public final BaseParamsJs owner;

    public PopPageHandleBackTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        // Read when the task runs; with no current activity handleBack is skipped without any
        // signal.
        BaseActivity currentActivity = AppUtils.currentActivity;
        if (currentActivity != null) {
            o.webView.handleBack(currentActivity);
        }
    }
}
