package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import b.h.i.r;
import b.u.s;

import com.qmuiteam.qmui.R$attr;
import com.qmuiteam.qmui.R$style;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.meldatro.h5app.view.CustomRootView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import mbtrip.mbcloud.com.R;

 /**
  * Builds the debug page menu anchored at the clicked view, shows it, and stores it as
  * root.helper.
  */
 public final class PageMenuClickListener implements View.OnClickListener {
        public final CustomRootView rootView;
 public PageMenuClickListener(CustomRootView rootView){
          this.rootView = rootView;
}
@Override
public final void onClick(View view) {
         CustomRootView root = rootView;
        int state = CustomRootView.DEFAULT_STATE;
        e.n.b.d_2.e(root, "this$0");
        e.n.b.d_2.d(view,"v");
        Context addressContext = root.getContext();
        e.n.b.d_2.d(addressContext, "context");
        e.n.b.d_2.e(addressContext, "context");
        // Both toggles are read again on each click, so the titles always match the saved state. A
        // missing key reads as off.
        boolean isTestShow = addressContext.getSharedPreferences("yunlv_sp", 0)
                .getBoolean(e.n.b.d_2.j("ZSYCTESTSHOWADDRESS", "yunlv"), false);
        Context errorContext = root.getContext();
        e.n.b.d_2.d(errorContext, "context");
        e.n.b.d_2.e(errorContext, "context");
        boolean isTestShowError = errorContext.getSharedPreferences("yunlv_sp", 0)
                .getBoolean(e.n.b.d_2.j("ZSYCTESTSHOWERROR", "yunlv"), false);
        // Only the title carries the on/off state, so the item listener is also given both flags.
        // The two titles never collide because their prefixes differ.
        String title = isTestShow ? "页面地址显示状态-开启" : "页面地址显示状态-关闭";
        String title2 = isTestShowError ? "页面报错显示状态-开启" : "页面报错显示状态-关闭";
        e.d_2[] pairs = {new e.d_2<>("H5交互-test", "file:///android_asset/h5/index.html"),
                new e.d_2<>(title, ""), new e.d_2<>(title2, ""),
                new e.d_2<>("加载自定义地址", ""),
                new e.d_2<>("X5内核版本信息", "http://soft.imtt.qq.com/browser/tes/feedback.html")};
        e.n.b.d_2.e(pairs, "pairs");
        // Insertion order fixes the row order, with 首页 last. Keys are the row labels and values
        // are the URLs; toggle and custom-address rows have empty values. A repeated key would
        // replace the earlier row.
        LinkedHashMap listItems = new LinkedHashMap<>(s.x1(5));
        e.j.e_2.n(pairs, listItems);
    listItems.put("首页", "https://m-app.example");
        ArrayAdapter adapter = new ArrayAdapter(view.getContext(),
                R.layout.simple_list_item, e.j.e_2.m(listItems.keySet()));
        AddressItemClickListener onItemClickListener = new AddressItemClickListener(
                listItems,root, isTestShow, isTestShowError,view);
        Context context = view.getContext();
        int width = c.g.a.j.d_2.a(view.getContext(),210);
        // Height scales with the row count: six rows pass 300 into the conversion.
        int height = c.g.a.j.d_2.a(view.getContext(),listItems.size() * 50);
        ListView listView = new QMUIWrapContentListView(context, height);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDivider(null);
        c.g.a.k.h.d_2 popup = new c.g.a.k.h.d_2(context, width, -2);
        popup.I = listView;
        popup.k = 3;
        popup.D = 0;
        popup.q = true;
        popup.x = 1.0f;
        popup.w = 20;
        int padding = c.g.a.j.d_2.a(view.getContext(), 5);
        popup.m = padding;
        popup.n = padding;
        popup.l = padding;
        popup.o = padding;
        popup.C = c.g.a.j.d_2.a(view.getContext(),5);
        popup.g = c.g.a.h.h_2.e(view.getContext());
        // Width rules: a positive E is used as the exact width. If E is -1, the width fills the
        // available space less paddings m and n. Any other value gives an AT_MOST limit, so the
        // list sizes itself.
        if (popup.I != null) {
            c.g.a.k.h.c_2.d_2 showInfo = popup.new d_2(view);
            boolean wrapWidth;
            if (popup.E > 0) {
                showInfo.d = popup.E;
                showInfo.k = View.MeasureSpec.makeMeasureSpec(showInfo.d, 1073741824);
                wrapWidth = false;
            } else {
                int availableWidth = showInfo.a() - popup.m - popup.n;
                if (popup.E != -1) {
                    showInfo.k = View.MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE);
                    wrapWidth = true;
                } else {
                    showInfo.d = availableWidth;
                    showInfo.k = View.MeasureSpec.makeMeasureSpec(showInfo.d, 1073741824);
                    wrapWidth = false;
                }
            }
            boolean wrapHeight;
            // Height follows the same rules with F, less paddings l and o.
            if (popup.F > 0) {
                showInfo.e = popup.F;
                showInfo.l = View.MeasureSpec.makeMeasureSpec(showInfo.e, 1073741824);
                wrapHeight = false;
            } else {
                int height2 = (showInfo.c.height() - popup.l) - popup.o;
                if (popup.F != -1) {
                    showInfo.l = View.MeasureSpec.makeMeasureSpec(height2, Integer.MIN_VALUE);
                    wrapHeight = true;
                } else {
                    showInfo.e = height2;
                    showInfo.l = View.MeasureSpec.makeMeasureSpec(showInfo.e, 1073741824);
                    wrapHeight = false;
                }
            }
            // The list is measured only if some dimension wraps, and only the wrapping dimensions
            // take the measured size.
            if (wrapWidth || wrapHeight) {
                popup.I.measure(showInfo.k, showInfo.l);
                if (wrapWidth) {
                    showInfo.d = popup.I.getMeasuredWidth();
                }
                if (wrapHeight) {
                    showInfo.e = popup.I.getMeasuredHeight();
                }
            }
            popup.c(showInfo);
            popup.b(showInfo);
            View content = popup.I;
            c.g.a.k.h.c_2.b_2 frameLayout = new c.g.a.k.h.c_2.b_2(content.getContext());
            // A view may have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            frameLayout.addView(content, new FrameLayout.LayoutParams(popup.E, popup.F));
            c.g.a.h.i_2 skinValues = c.g.a.h.i_2.a();
            // An explicit colour other than -1 wins. Otherwise the colour is resolved from the
            // attribute, and the attribute is recorded in skinValues.
            if (popup.s_2 != -1) {
                popup.t = popup.s_2;
            } else if (popup.u != 0) {
                popup.t = s.s0(popup.c, popup.u);
                int borderAttr = popup.u;
                skinValues.b.put("border", String.valueOf(borderAttr));
            }
            if (popup.z != -1) {
                popup.A = popup.z;
            } else if (popup.B != 0) {
                popup.A = s.s0(popup.c, popup.B);
                skinValues.b(popup.B);
            }
            if (popup.v == -1) {
                popup.v = s.v0(popup.c, R$attr.qmui_popup_border_width);
            }
            c.g.a.h.f_2.c(frameLayout, skinValues);
            c.g.a.h.i_2.c(skinValues);
            frameLayout.setBackgroundColor(popup.A);
            frameLayout.setBorderColor(popup.t);
            frameLayout.setBorderWidth(popup.v);
            frameLayout.setShowBorderOnlyBeforeL(false);
            if (popup.r == -1) {
                popup.r = s.v0(popup.c, R$attr.qmui_popup_radius);
            }
            if (popup.e()) {
                c.g.a.d.c_2 layoutHelper = frameLayout.b_4;
                layoutHelper.r(popup.r, layoutHelper.C, popup.w, popup.x);
            } else {
                frameLayout.setRadius(popup.r);
            }
            Context context2 = popup.c;
            c.g.a.k.h.c_2.c_3 wrapper = popup.new c_3(context2, showInfo, null);
            View oldChild = wrapper.b_4;
            if (oldChild != null) {
                wrapper.removeView(oldChild);
            }
            if (frameLayout.getParent() != null) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            wrapper.b_4 = frameLayout;
            wrapper.addView(frameLayout);
            popup.a.setContentView(wrapper);
            // Example: i - f = 105 with d = 210 gives 0.5. That ratio is used only when k is 0. k
            // was set to 3 above, so a Center style is always chosen. j == 0 selects the pop-up
            // variant.
            float anchorRatio = (float) (showInfo.i - showInfo.f) / showInfo.d;
            boolean showUp = showInfo.j == 0;
            switch (popup.k) {
                case 0 :
                    if (anchorRatio <= 0.25f) {
                        popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Left : R$style.QMUI_Animation_PopDownMenu_Left);
                        break;
                    } else if (anchorRatio > 0.25f && anchorRatio < 0.75f) {
                        popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Center : R$style.QMUI_Animation_PopDownMenu_Center);
                        break;
                    } else {
                        popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Right : R$style.QMUI_Animation_PopDownMenu_Right);
                        break;
                    }
                case 1 :
                    popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Left : R$style.QMUI_Animation_PopDownMenu_Left);
                    break;
                case 2 :
                    popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Right : R$style.QMUI_Animation_PopDownMenu_Right);
                    break;
                case 3 :
                    popup.a.setAnimationStyle(showUp ? R$style.QMUI_Animation_PopUpMenu_Center : R$style.QMUI_Animation_PopDownMenu_Center);
                    break;
                case 4 :
                    popup.a.setAnimationStyle(0);
                    break;
            }
            popup.a.setWidth(showInfo.c());
            popup.a.setHeight(showInfo.b());
            int offsetX = showInfo.f - showInfo.a[0];
            int offsetY = showInfo.g - showInfo.a[1];
            AtomicInteger nextViewId = r.a;
            // On a detached anchor nothing is shown, but root.helper is still assigned.
            if (view.isAttachedToWindow()) {
                // The attach listener moves from any previous anchor, so only the current anchor
                // holds it.
                WeakReference<View> anchorRef = popup.d;
                if (anchorRef != null) {
                    View oldAnchor = anchorRef.get();
                    if (oldAnchor != null) {
                        oldAnchor.removeOnAttachStateChangeListener(popup.i);
                    }
                }
                view.addOnAttachStateChangeListener(popup.i);
                popup.d = new WeakReference<>(view);
                popup.a.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY);
                c.g.a.h.h_2 skinManager = popup.g;
                if (skinManager != null) {
                    PopupWindow popupWindow = popup.a;
                    if (!skinManager.b(popupWindow)) {
                        skinManager.l.add(new WeakReference(popupWindow));
                    }
                    skinManager.f(popupWindow.getContentView(), skinManager.k);
                    c.g.a.h.h_2 skinManager2 = popup.g;
                    c.g.a.h.h_2.c_2 skinListener = popup.h;
                    Iterator<WeakReference<c.g.a.h.h_2.c_2>> it = skinManager2.m.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            skinManager2.m.add(new WeakReference(skinListener));
                            break;
                        }
                        if (it.next().get() != null) {
                            break;
                        }
                        it.remove();
                    }
                }
                float dimAmount = popup.e;
                // -1 means no dimming. Where the container sits depends on whether the window has
                // a background. If the lookup fails, the container stays null and dimming is
                // skipped.
                if (dimAmount != -1.0f) {
                    View containerView = null;
                    try {
                        if (popup.a.getBackground() == null) {
                            containerView = (View) popup.a.getContentView().getParent();
                        } else {
                            containerView = (View) popup.a.getContentView().getParent().getParent();
                        }
                    } catch (Exception unused) {
                    }
                    if (containerView != null) {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) containerView.getLayoutParams();
                        // FLAG_DIM_BEHIND must be set for dimAmount to take effect.
                        layoutParams.flags |= 2;
                        layoutParams.dimAmount = dimAmount;
                        popup.b_4.updateViewLayout(containerView, layoutParams);
                    }
                }
            }
            root.helper = popup;
            return;
        }
        throw new RuntimeException("you should call view() to set your content view");
}
}
