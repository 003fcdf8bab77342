package app.util;

import android.app.Activity;
import app.init.BrowserState;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsListener implements c.g.a.k.g.f_2.a_2 {
    public NotificationSettingsListener(c.g.a.k.g.b_2.a_2 builder, Activity activity) {
        this.dialogBuilder = builder;
        this.activity = activity;
    }

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        c.g.a.k.g.b_2.a_2 builder = this.dialogBuilder;
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(builder, "$diaBuilder");
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // Only when builder.n is set: stores -1 under "ZSYCOPENTIMESyunlv" in the private
        // "yunlv_sp" preferences and clears pendingWebViewId.
        if (builder.n) {
            Intrinsics.checkNotNullParameter(activity2, "context");
            activity2.getSharedPreferences("yunlv_sp", 0).edit().putInt(Intrinsics.stringPlus("ZSYCOPENTIMES", "yunlv"), -1).apply();
            BrowserState.pendingWebViewId = 0;
        }
        // The dialog is dismissed in every case.
        dialog.dismiss();
    }

    public final c.g.a.k.g.b_2.a_2 dialogBuilder;
    public final Activity activity;
}
