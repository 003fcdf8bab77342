/*
 * Dialog action that records the checkbox choice, closes the dialog and opens the system
 * notification settings for this app, falling back to the app details screen when that launch
 * throws.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import app.init.BrowserState;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenNotificationSettingsListener implements QMUIDialogAction.ActionListener {
    public OpenNotificationSettingsListener(QMUIDialog.CheckBoxMessageDialogBuilder builder, Activity activity2) {
        this.dialogBuilder = builder;
        this.activity = activity2;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        QMUIDialog.CheckBoxMessageDialogBuilder builder = this.dialogBuilder;
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(builder, "$diaBuilder");
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // Only when the box is checked: clears openTimes and stores -1 under
        // "ZSYCOPENTIMESyunlv" in "yunlv_sp".
        if (builder.isChecked()) {
            BrowserState.openTimes = 0;
            Intrinsics.checkNotNullParameter(activity2, "context");
            activity2.getSharedPreferences("yunlv_sp", 0).edit().putInt(Intrinsics.stringPlus("ZSYCOPENTIMES", "yunlv"), -1).apply();
        }
        // Dismissal runs before any settings screen opens, whether or not the box was checked.
        dialog.dismiss();
        Intent intent = new Intent();
        try {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // From API 26 the platform extras name the package; older releases read the
            // "app_package" and "app_uid" extras instead.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity2.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity2.getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", activity2.getPackageName());
                intent.putExtra("app_uid", activity2.getApplicationInfo().uid);
            }
            activity2.startActivity(intent);
        } catch (Exception e) {
            // Any exception, such as no activity handling the action, lands here; the same Intent
            // is reused, so the extras set above stay alongside "package".
            e.printStackTrace();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.putExtra("package", activity2.getPackageName());
            // This fallback launch is outside the try, so an exception here reaches the caller.
            activity2.startActivity(intent);
        }
    }

    public final QMUIDialog.CheckBoxMessageDialogBuilder dialogBuilder;
    public final Activity activity;
}
