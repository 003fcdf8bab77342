/*
 * Dialog action that dismisses the dialog, clears AppUtils.currentActivity, and terminates the
 * process with exit code 0.
 */
package app.util;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class ExitAppListener implements QMUIDialogAction.ActionListener {
    public static final ExitAppListener INSTANCE = new ExitAppListener();

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        dialog.dismiss();
        AppUtils.currentActivity = null;
        // Nothing after this call runs.
        System.exit(0);
    }
}
