/*
 * Switches an update dialog from its progress and button state to a plain message. The progress
 * bar, progress text and button row are hidden, then the message text is filled in and shown.
 */
package app.popup;

import app.ui.binding.DialogBinding;

import kotlin.jvm.internal.Intrinsics;

 public final class ShowMessageTask implements Runnable {
     public final  UpdateDialog owner;
     public final  String message;
      public ShowMessageTask(UpdateDialog owner, String message){
          this.owner = owner;
          this.message = message;
}
@Override
public final void run() {
        UpdateDialog dialog = owner;
          String str = message;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        DialogBinding dialogBinding = dialog.binding;
        
        // binding is re-read before each use. While it is null, a Kotlin uninitialized-property
        // exception is thrown, so the task must run only after the dialog has set its binding.
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE, so the hidden views also give up their layout space.
        dialogBinding.progressBar.setVisibility(8);
        DialogBinding dialogBinding2 = dialog.binding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding2.progressText.setVisibility(8);
        DialogBinding dialogBinding3 = dialog.binding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding3.buttonLayout.setVisibility(8);
        DialogBinding dialogBinding4 = dialog.binding;
        if (dialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        dialogBinding4.messageText.setText(str);
        DialogBinding dialogBinding5 = dialog.binding;
        if (dialogBinding5 != null) {
            // 0 is View.VISIBLE; the text was set first, so it appears already filled.
            dialogBinding5.messageText.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
}
}
