/*
 * Handles taps on the page menu's list. The position picks a listItems key in insertion order, and
 * the key chooses one action: toggle the saved address-display flag and apply it to the current
 * activity, toggle the saved error-display flag, prompt for a custom URL, or open the key's mapped
 * URL in MainActivity or MainActivityX5. The menu held by rootView closes after any of these.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import app.download.MainVisibilityHandler
import app.download.MainX5VisibilityHandler
import app.util.AppUtils
import app.util.UpdateConfig
import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.activity.MainActivityX5
import com.meldatro.h5app.view.CustomRootView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import mbtrip.mbcloud.com.R

/**
 * position indexes listItems' keys directly, so the adapter rows must follow the map's order, and
 * a position past the last key throws.
 */
class AddressItemClickListener(
    private val listItems: LinkedHashMap<String, String>,
    private val rootView: CustomRootView,
    private val addressEnabled: Boolean,
    private val errorEnabled: Boolean,
    private val v: View
): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The X5 activity class is used only when UpdateConfig.useX5 is true. Every branch
        // that opens a page uses this class.
        val targetClass = if (UpdateConfig.useX5) MainActivityX5::class.java else MainActivity::class.java
        // Checks run in order and the first two match by substring, so a key holding both texts
        // takes this branch.
        if (listItems.keys.toList()[position].contains("页面地址显示")) {
            addressEnabled.let {
                // The saved value negates the constructor flag, so with addressEnabled true every
                // tap through this listener writes false.
                val b = !it
                rootView.context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("ZSYCTESTSHOWADDRESS" + "yunlv", b).apply()
                // A null or other current activity only gets the saved preference, with no handler
                // run.
                when (val activity = AppUtils.currentActivity) {
                    is MainActivityX5 -> {
                        AppUtils.invokeWithEmpty(MainX5VisibilityHandler(activity, b))
                    }
                    is MainActivity -> {
                        AppUtils.invokeWithEmpty(MainVisibilityHandler(activity, b))
                    }
                }
            }

        } else if (listItems.keys.toList()[position].contains("页面报错显示")) {
            errorEnabled.let {
                val b = !it
                rootView.context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
                    .putBoolean("ZSYCTESTSHOWERROR" + "yunlv", b).apply()
            }
        } else if (listItems.keys.toList()[position] == "加载自定义地址"){
            // This is an exact match, unlike the substring checks, and the entered text goes to
            // UrlConfirmListener.
            QMUIDialog.EditTextDialogBuilder(v.context).run {
                setTitle("请输入需要加载的地址")
                setSkinManager(QMUISkinManager.defaultInstance(v.context))
                setInputType(InputType.TYPE_CLASS_TEXT)
                addAction(0, "取消", 1) { dialog, _ -> dialog.dismiss() }
                addAction(0, "确定", 1, UrlConfirmListener(this, v, targetClass, rootView))
                create(R.style.QMUI_Dialog).show()
            }
        } else {
            val currentActivity = AppUtils.currentActivity
            if (currentActivity != null) {
                val nextIntent = Intent(v.context, targetClass)
                nextIntent.putExtra("url", listItems[listItems.keys.toList()[position]])
                currentActivity.startActivityForResult(nextIntent, 206)
            }
        }
        // Runs after every branch, so the menu closes even while the address dialog stays open.
        rootView.pageMenu?.dismiss()
    }
}
