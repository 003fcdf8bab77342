package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmListener implements c.g.a.k.g.f_2.a_2 {
    public ConfirmListener(Function0 function0) {
        this.continueAction = function0;
    }

    public final Function0 continueAction;

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        Function0 function0 = this.continueAction;
        Intrinsics.checkNotNullParameter(function0, "$goon");
        // The dialog is dismissed before continueAction runs; a null continueAction fails before
        // either happens.
        dialog.dismiss();
        function0.invoke();
    }
}
