/*
 * Dialog action that opens the app's settings page through AppUtils with the captured context;
 * unlike DismissAndOpenSettingsListener it does not dismiss the dialog, which stays shown
 * underneath.
 */
package app.util;

import android.content.Context;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements QMUIDialogAction.ActionListener {
    public OpenAppSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$activity");
        AppUtils.openAppSettings(context);
    }

    public final Context context;
}
