/*
 * Opens a popup list of debug pages when a view is clicked. Two rows show the current state of two
 * boolean flags read from the "yunlv_sp" preferences, so their labels are fresh on each click.
 * Menu labels and their URLs live in one insertion-ordered map whose keys feed the list adapter.
 * The same map, both flags and the clicked view go to AddressItemClickListener, which handles the
 * chosen row.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.meldatro.h5app.view.CustomRootView;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import mbtrip.mbcloud.com.R;
import kotlin.jvm.internal.Intrinsics;

 /**
  * Builds the debug page menu anchored at the clicked view, shows it, and stores it as
  * root.pageMenu.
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
        Intrinsics.checkNotNullParameter(root, "this$0");
        Intrinsics.checkNotNullExpressionValue(view,"v");
        Context addressContext = root.getContext();
        Intrinsics.checkNotNullExpressionValue(addressContext, "context");
        Intrinsics.checkNotNullParameter(addressContext, "context");
        // The key is "ZSYCTESTSHOWADDRESS" joined with "yunlv". Mode 0 opens the file private to
        // the app, and a missing key reads as false.
        boolean isTestShow = addressContext.getSharedPreferences("yunlv_sp", 0)
                .getBoolean(Intrinsics.stringPlus("ZSYCTESTSHOWADDRESS", "yunlv"), false);
        Context errorContext = root.getContext();
        Intrinsics.checkNotNullExpressionValue(errorContext, "context");
        Intrinsics.checkNotNullParameter(errorContext, "context");
        boolean isTestShowError = errorContext.getSharedPreferences("yunlv_sp", 0)
                .getBoolean(Intrinsics.stringPlus("ZSYCTESTSHOWERROR", "yunlv"), false);
        String title = isTestShow ? "页面地址显示状态-开启" : "页面地址显示状态-关闭";
        String title2 = isTestShowError ? "页面报错显示状态-开启" : "页面报错显示状态-关闭";
        // Label order here is the menu order. Labels must be distinct, because a repeated label
        // would overwrite the earlier pair in the map and drop a row.
        Pair[] pairs = {new Pair<>("H5交互-test", "file:///android_asset/h5/index.html"),
                new Pair<>(title, ""), new Pair<>(title2, ""),
                new Pair<>("加载自定义地址", ""),
                new Pair<>("X5内核版本信息", "http://soft.imtt.qq.com/browser/tes/feedback.html")};
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        LinkedHashMap listItems = new LinkedHashMap<>(MapsKt.mapCapacity(5));
        MapsKt.putAll(listItems, pairs);
    // This is added after the five pairs, so it is always the sixth and last row.
    listItems.put("首页", "https://m-app.example");
        ArrayAdapter adapter = new ArrayAdapter(view.getContext(),
                R.layout.simple_list_item, CollectionsKt.toList(listItems.keySet()));
        // The listener gets the same flag values that were used for the labels, read once per
        // click.
        AddressItemClickListener onItemClickListener = new AddressItemClickListener(
                listItems,root, isTestShow, isTestShowError,view);
        Context context = view.getContext();
        int width = QMUIDisplayHelper.dp2px(view.getContext(),210);
        // Each row gets a 50 dp slot, so six entries give 300 dp, converted to pixels as the
        // list's maximum height.
        int height = QMUIDisplayHelper.dp2px(view.getContext(),listItems.size() * 50);
        ListView listView = new QMUIWrapContentListView(context, height);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDivider(null);
        // Width is fixed at 210 dp. The -2 is WRAP_CONTENT, so the popup's height follows the
        // list.
        QMUIPopup popup = new QMUIPopup(context, width, -2);
        popup.view(listView);
        popup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
        popup.preferredDirection(QMUIPopup.DIRECTION_TOP);
        popup.shadow(true);
        popup.shadowElevation(20, 1.0f);
        int padding = QMUIDisplayHelper.dp2px(view.getContext(), 5);
        popup.edgeProtection(padding);
        popup.offsetYIfTop(QMUIDisplayHelper.dp2px(view.getContext(),5));
        popup.skinManager(QMUISkinManager.defaultInstance(view.getContext()));
        // On a detached anchor nothing is shown, but root.pageMenu is still assigned.
        popup.show(view);
        root.pageMenu = popup;
}
}
