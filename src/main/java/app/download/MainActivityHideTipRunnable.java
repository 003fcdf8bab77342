/*
 * Runnable wrapper that holds a MainActivity and, when run, null-checks it and calls hideTipView
 * on it. This lets the hide be scheduled as a task instead of called directly.
 */
package app.download;

import com.meldatro.h5app.activity.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityHideTipRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityHideTipRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int zero = MainActivity.ZERO;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.hideTipView();
    }
}
