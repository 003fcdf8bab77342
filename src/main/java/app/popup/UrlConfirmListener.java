package app.popup;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.meldatro.h5app.view.CustomRootView;

import e.n.b.d_2;

import mbtrip.mbcloud.com.R;

 /**
  * Confirm action of the custom-address dialog: opens targetClass with the entered text as "url".
  */
 public final class UrlConfirmListener implements c.g.a.k.g.f_2.a_2 {
     public final c.g.a.k.g.b_2.b_3 builder;
     public final View view;
     public final Class targetClass;
     public final CustomRootView rootView;
     public UrlConfirmListener(c.g.a.k.g.b_2.b_3 builder,View view,Class targetClass,CustomRootView rootView){
          this.builder = builder;
          this.view = view;
          this.targetClass = targetClass;
          this.rootView = rootView;

}
@Override
public final void a(c.g.a.k.g.b_2 dialog, int index) {
        c.g.a.k.g.b_2.b_3 dialogBuilder = builder;
        View anchor = view;
        Class targetClass = this.targetClass;
        CustomRootView root = rootView;
        int state = CustomRootView.DEFAULT_STATE;
        d_2.e(dialogBuilder, "$builder");
        d_2.e(anchor, "$v");
        d_2.e(targetClass, "$temp");
        d_2.e(root, "this$0");
        CharSequence text = dialogBuilder.m.getText();
        // Null or empty input only shows a toast and leaves the dialog open for another try. Every
        // other path dismisses it.
        if (text == null || text.length() == 0 ? true : !true) {
            ToastUtils.showLoadingToast(root.getContext(),"请输入地址", R.mipmap.ic_load_fail);
        } else {
            if (AppUtils.isValidUrl(text.toString())) {
                FragmentActivity activity = AppUtils.currentActivity;
                // With no current activity nothing is started, yet the dialog still closes. 206
                // identifies the result in onActivityResult.
                if (activity != null) {
                    Intent intent = new Intent(anchor.getContext(), targetClass);
                    intent.putExtra("url",text.toString());
                    activity.startActivityForResult(intent, 206);
                }
            } else {
                ToastUtils.showLoadingToast(root.getContext(),"请输入正确的地址",R.mipmap.ic_load_fail);
            }
            dialog.dismiss();
        }
}
}
