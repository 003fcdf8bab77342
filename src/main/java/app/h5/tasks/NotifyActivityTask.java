package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;

import app.util.AppUtils;

// currentActivity 非 null 时交给 webView.exitApp(it)。
public final class NotifyActivityTask implements Runnable {

    public final JsBridge owner;

    public NotifyActivityTask(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        // Read when the task runs; a null activity means no exitApp call and nothing else happens.
        BaseActivity it = AppUtils.currentActivity;
        if (it != null) {
            o.webView.exitApp(it);
        }
    }
}
