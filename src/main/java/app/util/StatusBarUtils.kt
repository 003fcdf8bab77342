/*
 * Reads the status bar height and screen width, caching each in a field where -1 means not yet
 * known, and sets the status bar color and icon shade. setStatusBarColor and
 * setTransparentStatusBar prepare window flags, set the color, then call setLightStatusBarIcons,
 * picking the icon shade from the color or, when transparent, from isNightMode. The caches are
 * never reset.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtils {
    private var statusBarHeight = -1
    private var scaledStatusBarHeight = -1
    private var screenWidth = -1

    /**
     * 获取状态栏高度
     * @param activity
     * @return
     */
    fun getStatusBarHeight(activity: Context): Int {
        // If the dimension is not found, the field stays -1, that value is returned, and the
        // lookup repeats on the next call.
        if (statusBarHeight == -1) {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
            }
        }
        LogUtils.info("wby","状态栏高度:" + statusBarHeight)
        return statusBarHeight
    }
    fun getScaledStatusBarHeight(activity: Context): Int {
        if (scaledStatusBarHeight == -1) {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                // Scales to a 750-unit screen width: a 1500 px wide screen with a 60 px bar gives
                // 750 / 1500 * 60 = 30.
                scaledStatusBarHeight = (750.0 / getScreenWidth(activity).toFloat() * activity.resources.getDimensionPixelSize(resourceId)).toInt()
            }
        }
        LogUtils.info("wby","js状态栏高度:" + scaledStatusBarHeight)
        return scaledStatusBarHeight
    }
    /**
     * 获取屏幕宽度（像素）
     * @param context
     * @return
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Cached from the first call, so a later rotation or window resize does not change the
        // returned width.
        if (screenWidth == -1) {
            val wm = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            screenWidth = outMetrics.widthPixels
        }
        return screenWidth
    }
    /**
     * 设置沉浸式状态栏
     * @param window
     * @param showDarkIcons 当前app背景是否是亮色背景
     */
    fun setLightStatusBarIcons(window: Window, showDarkIcons: Boolean) {
        val decorView = window.decorView
        // Each branch replaces every earlier visibility flag; both keep LAYOUT_FULLSCREEN, so
        // content is drawn behind the status bar.
        if (showDarkIcons) {
            //让状态栏变成黑色icon
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 让状态栏变成白色icon
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 更新状态栏颜色，透明时按日夜模式设置字色，黑色时白字，其余颜色黑字
     * @param activity
     * @param color
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        // 一定要清除清除透明标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 一定要设置绘制背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor only shows with DRAWS_SYSTEM_BAR_BACKGROUNDS set and TRANSLUCENT_STATUS
        // cleared, which the two flag calls above arrange.
        window.statusBarColor = color
        // Matches exact ARGB values, so a half-transparent black such as 0x80000000 falls to the
        // last branch and gets dark icons.
        when (color) {
            Color.TRANSPARENT -> {
                // 状态栏透明，日间模式下黑色字体
                setLightStatusBarIcons(window, !isNightMode(activity))
            }
            Color.BLACK -> {
                // 状态栏白色字体
                setLightStatusBarIcons(window, false)
            }
            else -> {
                // 状态栏黑色字体
                setLightStatusBarIcons(window, true)
            }
        }

    }

    fun isNightMode(context: Context): Boolean {
        val confMode = context.resources.configuration.uiMode

        // Compares the whole uiMode: 0x21 (normal type, night) is true, while night mode on
        // another UI type, such as a TV, is false.
        return confMode == (Configuration.UI_MODE_TYPE_NORMAL or  Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * 将状态栏设为全透明
     */
    fun setTransparentStatusBar(activity : Activity) {
        val window = activity.window
        // 一定要清除清除透明标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 一定要设置绘制背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 状态栏透明，日间模式下黑色字体
        setLightStatusBarIcons(window, !isNightMode(activity))
    }
}
