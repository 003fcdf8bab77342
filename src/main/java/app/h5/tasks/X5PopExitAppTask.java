/*
 * Runnable that asks the bridge's web view to exit the app, passing the activity AppUtils records
 * as current; if none is recorded, it does nothing.
 */
package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;

import app.util.AppUtils;

public final class X5PopExitAppTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        BaseActivity activity = AppUtils.currentActivity;
        if (activity != null) {
            owner.webView.exitApp(activity);
        }

    }

    public X5PopExitAppTask(JsBridge owner) {
        this.owner = owner;
    }
}
