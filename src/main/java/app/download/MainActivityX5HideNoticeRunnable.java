/*
 * Runnable wrapper that holds a MainActivityX5 and, when run, null-checks it and calls
 * hideNoticeView on it. This lets that hide be scheduled as a separate task instead of being
 * called inline.
 */
package app.download;

import com.meldatro.h5app.activity.MainActivityX5;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityX5HideNoticeRunnable implements Runnable {
    public final MainActivityX5 activity;

    public MainActivityX5HideNoticeRunnable(MainActivityX5 mainActivityX5) {
        this.activity = mainActivityX5;
    }

    @Override
    public final void run() {
        MainActivityX5 mainActivityX5 = this.activity;
        int flag = MainActivityX5.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(mainActivityX5, "this$0");
        mainActivityX5.hideNoticeView();
    }
}
