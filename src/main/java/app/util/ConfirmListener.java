/*
 * Dialog action that closes the QMUI dialog and then runs the continuation supplied at
 * construction; the button index is ignored.
 */
package app.util;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmListener implements QMUIDialogAction.ActionListener {
    public ConfirmListener(Function0 function0) {
        this.continueAction = function0;
    }

    public final Function0 continueAction;

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        Function0 function0 = this.continueAction;
        Intrinsics.checkNotNullParameter(function0, "$goon");
        // Dismissing first means the continuation runs with the dialog already closed.
        dialog.dismiss();
        function0.invoke();
    }
}
