/*
 * Runnable that keeps the screen on by adding FLAG_KEEP_SCREEN_ON to the window of the bridge's
 * context, if that context is a BaseActivity; other contexts are left alone.
 */
package app.h5.tasks;

import android.content.Context;
import android.view.WindowManager;

import com.meldatro.h5app.base.BaseActivity;

public final class X5KeepScreenOnTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;
        Context context = owner.context;
        BaseActivity activity;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            // The flag stays on the window until it is cleared, and nothing here removes it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    public X5KeepScreenOnTask(JsBridge owner) {
        this.owner = owner;
    }
}
