/*
 * Switches the update dialog from its loading state to its finished state by hiding the three
 * loading views and showing the finished view. It does nothing when UpdateManager.dialog is null.
 */
package app.util;

import app.popup.UpdateDialog;
import app.ui.binding.DialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingHideRunnable implements Runnable {
    public static final LoadingHideRunnable INSTANCE = new LoadingHideRunnable();

    @Override
    public final void run() {
        UpdateDialog updateDialog = UpdateManager.dialog;
        if (updateDialog != null) {
            DialogBinding dialogBinding = updateDialog.binding;
            // binding is a late-initialized property; reading it before the dialog sets it throws
            // instead of yielding null.
            if (dialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE, so the hidden views also give up their layout space.
            dialogBinding.loadingView.setVisibility(8);
            DialogBinding dialogBinding2 = updateDialog.binding;
            if (dialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogBinding2.loadingTextView.setVisibility(8);
            DialogBinding dialogBinding3 = updateDialog.binding;
            if (dialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogBinding3.loadingHintView.setVisibility(8);
            DialogBinding dialogBinding4 = updateDialog.binding;
            if (dialogBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 0 is View.VISIBLE.
            dialogBinding4.finishedView.setVisibility(0);
        }
    }
}
