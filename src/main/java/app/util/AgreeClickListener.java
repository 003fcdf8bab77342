/*
 * Click handler for accepting the agreement: it initializes the app's SDKs, records consent as
 * true under "ZSYCAGREEyunlv" in the "yunlv_sp" preferences, and closes the dialog. SDK setup runs
 * before the flag is written.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AgreeClickListener implements View.OnClickListener {
    public AgreeClickListener(Context context2, Dialog dialog2) {
        this.context = context2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Context context2 = this.context;
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(context2, "$context");
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        AppInitializer.initSdks(context2);
        Intrinsics.checkNotNullParameter(context2, "context");
        // Mode 0 is MODE_PRIVATE; apply() persists in the background, and the new value is visible
        // to readers at once.
        context2.getSharedPreferences("yunlv_sp", 0).edit().putBoolean(Intrinsics.stringPlus("ZSYCAGREE", "yunlv"), true).apply();
        dialog2.dismiss();
    }

    public final Context context;
    public final Dialog dialog;
}
