/*
 * Handles the confirm button of a dialog where a page address is typed. Empty input shows a toast
 * and leaves the dialog open. Otherwise the text is checked with AppUtils.isValidUrl: a valid
 * address opens targetClass with the address in the "url" extra, an invalid one shows a toast, and
 * the dialog is dismissed in both cases.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.meldatro.h5app.view.CustomRootView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import kotlin.jvm.internal.Intrinsics;

import mbtrip.mbcloud.com.R;

 public final class UrlConfirmListener implements QMUIDialogAction.ActionListener {
     public final QMUIDialog.EditTextDialogBuilder builder;
     public final View view;
     public final Class targetClass;
     public final CustomRootView rootView;
     public UrlConfirmListener(QMUIDialog.EditTextDialogBuilder builder,View view,Class targetClass,CustomRootView rootView){
          this.builder = builder;
          this.view = view;
          this.targetClass = targetClass;
          this.rootView = rootView;

}
@Override
public final void onClick(QMUIDialog dialog, int index) {
        QMUIDialog.EditTextDialogBuilder dialogBuilder = builder;
        View anchor = view;
        Class targetClass = this.targetClass;
        CustomRootView root = rootView;
        int state = CustomRootView.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$builder");
        Intrinsics.checkNotNullParameter(anchor, "$v");
        Intrinsics.checkNotNullParameter(targetClass, "$temp");
        Intrinsics.checkNotNullParameter(root, "this$0");
        CharSequence text = dialogBuilder.getEditText().getText();
        // Null and empty text are treated alike.
        if (text == null || text.length() == 0) {
            ToastUtils.showLoadingToast(root.getContext(),"请输入地址", R.mipmap.ic_load_fail);
        } else {
            if (AppUtils.isValidUrl(text.toString())) {
                FragmentActivity activity = AppUtils.currentActivity;
                // With no current activity the page is not opened, yet the dialog is still
                // dismissed below.
                if (activity != null) {
                    Intent intent = new Intent(anchor.getContext(), targetClass);
                    intent.putExtra("url",text.toString());
                    // Because it is started for a result from the current activity, that activity
                    // gets the result back under request code 206.
                    activity.startActivityForResult(intent, 206);
                }
            } else {
                ToastUtils.showLoadingToast(root.getContext(),"请输入正确的地址",R.mipmap.ic_load_fail);
            }
            dialog.dismiss();
        }
}
}
