package app.popup;

import com.meldatro.h5app.view.CustomRootView;

  /**
   * Holds no state, so the shared INSTANCE serves any dialog. It only dismisses, whatever the
   * index.
   */
  public final class CancelDialogListener implements c.g.a.k.g.f_2.a_2 {
     public static final  CancelDialogListener INSTANCE = new CancelDialogListener();
      public CancelDialogListener(){

}
@Override
public final void a(c.g.a.k.g.b_2 dialog,  int index) {
        int state = CustomRootView.DEFAULT_STATE;
        dialog.dismiss();
}
}
