/*
 * Runnable that lets the bridge's web view handle a back action, passing the activity AppUtils
 * records as current; if none is recorded, it does nothing.
 */
package app.h5.tasks;

import com.meldatro.h5app.base.BaseActivity;

import app.util.AppUtils;

public final class X5PopPageHandleBackTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        BaseActivity activity = AppUtils.currentActivity;
        if (activity != null) {
            owner.webView.handleBack(activity);
        }

    }

    public X5PopPageHandleBackTask(JsBridge owner) {
        this.owner = owner;
    }
}
