/*
 * Dialog action for a checkbox notification prompt: when the box is ticked the choice is persisted
 * and BrowserState.openTimes reset, and in every case the dialog is then dismissed. Unlike
 * OpenNotificationSettingsListener it opens no settings screen.
 */
package app.util;

import android.app.Activity;
import app.init.BrowserState;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsListener implements QMUIDialogAction.ActionListener {
    public NotificationSettingsListener(QMUIDialog.CheckBoxMessageDialogBuilder builder, Activity activity) {
        this.dialogBuilder = builder;
        this.activity = activity;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        QMUIDialog.CheckBoxMessageDialogBuilder builder = this.dialogBuilder;
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(builder, "$diaBuilder");
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // Only when the box is checked: stores -1 under "ZSYCOPENTIMESyunlv" in the private
        // "yunlv_sp" preferences and clears openTimes.
        if (builder.isChecked()) {
            Intrinsics.checkNotNullParameter(activity2, "context");
            activity2.getSharedPreferences("yunlv_sp", 0).edit().putInt(Intrinsics.stringPlus("ZSYCOPENTIMES", "yunlv"), -1).apply();
            BrowserState.openTimes = 0;
        }
        // Dismissal happens whether or not the box was checked.
        dialog.dismiss();
    }

    /**
     * Builder kept so isChecked() is read at click time, reflecting the user's final choice.
     */
    public final QMUIDialog.CheckBoxMessageDialogBuilder dialogBuilder;
    public final Activity activity;
}
