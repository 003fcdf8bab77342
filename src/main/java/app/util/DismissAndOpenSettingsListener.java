/*
 * Dialog action that closes the dialog and then opens the app's settings page through AppUtils,
 * using the activity captured at construction; the button index passed in is not used.
 */
package app.util;

import android.app.Activity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

public final class DismissAndOpenSettingsListener implements QMUIDialogAction.ActionListener {
    public DismissAndOpenSettingsListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        dialog.dismiss();
        AppUtils.openAppSettings(activity2);
    }

    public final Activity activity;
}
