package app.download;

import android.content.Context;

import app.util.AppUtils;
import app.util.UpdateConfig;

import com.meldatro.h5app.activity.WelcomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeInitRunnable implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeInitRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        int state = WelcomeActivity.STATE_IDLE;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(context, "context");
        // useX5 is set only when the stored ZSYCX5INIT flag is true, which defaults to false
        // when absent, and the x86 check passes. Otherwise it is left unchanged.
        if (context.getSharedPreferences("yunlv_sp", 0).getBoolean(Intrinsics.stringPlus("ZSYCX5INIT", "yunlv"), false) && Intrinsics.areEqual(AppUtils.isX86Cpu(), Boolean.FALSE)) {
            UpdateConfig.useX5 = true;
        }
    }
}
