/*
 * Clears FLAG_KEEP_SCREEN_ON from the window of the JsBridge owner's context when that context is
 * a BaseActivity, so the screen can time out again; any other context is left as it is.
 */
package app.h5.tasks;

import android.view.WindowManager;

import com.meldatro.h5app.base.BaseActivity;

public final class X5ClearKeepScreenOnTask implements Runnable {

    public final JsBridge owner;

    public X5ClearKeepScreenOnTask(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        if (o.context instanceof BaseActivity) {
            ((BaseActivity) o.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
