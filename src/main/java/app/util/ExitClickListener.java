/*
 * Click handler for declining: it dismisses the dialog, finishes the activity, clears
 * AppUtils.currentActivity and ends the process with code 0.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meldatro.h5app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExitClickListener implements View.OnClickListener {
    public ExitClickListener(Dialog dialog2, Context context2) {
        this.dialog = dialog2;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        dialog2.dismiss();
        ((BaseActivity) context).finish();
        AppUtils.currentActivity = null;
        System.exit(0);
    }

    public final Dialog dialog;
    public final Context context;
}
