package app.util;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAndFinishListener implements c.g.a.k.g.f_2.a_2 {
    public DismissAndFinishListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // Dismisses first, then opens the app settings screen; the activity itself is not finished
        // here.
        dialog.dismiss();
        AppUtils.openAppSettings(activity2);
    }

    public final Activity activity;
}
