package app.util;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class CloseListener implements c.g.a.k.g.f_2.a_2 {
    public CloseListener(Context context) {
        this.context = context;
    }

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$activity");
        // Opens the app settings screen; the dialog stays open because dismiss is never called
        // here.
        AppUtils.openAppSettings(context);
    }

    public final Context context;
}
