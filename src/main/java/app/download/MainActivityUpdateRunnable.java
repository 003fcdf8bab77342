package app.download;

import com.meldatro.h5app.activity.MainActivity;

/**
 * Posted task that hides the tip view of the given MainActivity when it runs.
 */
public final class MainActivityUpdateRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityUpdateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int zero = MainActivity.ZERO;
        e.n.b.d_2.e(mainActivity, "this$0");
        mainActivity.hideTipView();
    }
}
