/*
 * Dialog action listener that only dismisses the dialog it belongs to; the shared INSTANCE lets
 * every cancel button reuse one stateless listener.
 */
package app.popup;

import com.meldatro.h5app.view.CustomRootView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

  public final class CancelDialogListener implements QMUIDialogAction.ActionListener {
     public static final  CancelDialogListener INSTANCE = new CancelDialogListener();
      public CancelDialogListener(){

}
@Override
public final void onClick(QMUIDialog dialog,  int index) {
        int state = CustomRootView.DEFAULT_STATE;
        dialog.dismiss();
}
}
