package app.popup;

import app.ui.binding.DialogBinding;

import e.n.b.d_2;

 /**
  * Switches the update dialog to message only. It sets the progress bar, progress text and buttons
  * to GONE (8) and the message to VISIBLE (0).
  */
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
        d_2.e(dialog, "this$0");
        // binding is checked again before each step. A null stops the run at that step, and views
        // hidden earlier stay hidden.
        DialogBinding dialogBinding = dialog.binding;
        
        if (dialogBinding == null) {
            d_2.l("binding");
            throw null;
        }
        dialogBinding.progressBar.setVisibility(8);
        DialogBinding dialogBinding2 = dialog.binding;
        if (dialogBinding2 == null) {
            d_2.l("binding");
            throw null;
        }
        dialogBinding2.progressText.setVisibility(8);
        DialogBinding dialogBinding3 = dialog.binding;
        if (dialogBinding3 == null) {
            d_2.l("binding");
            throw null;
        }
        dialogBinding3.buttonLayout.setVisibility(8);
        DialogBinding dialogBinding4 = dialog.binding;
        if (dialogBinding4 == null) {
            d_2.l("binding");
            throw null;
        }
        dialogBinding4.messageText.setText(str);
        DialogBinding dialogBinding5 = dialog.binding;
        if (dialogBinding5 != null) {
            dialogBinding5.messageText.setVisibility(0);
        } else {
            d_2.l("binding");
            throw null;
        }
}
}
