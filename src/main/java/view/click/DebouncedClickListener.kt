/*
 * Drops clicks that arrive within intervalMillis of the last accepted one, keeping that time in
 * the view's tag.
 */
package view.click

import android.view.View
import com.qmuiteam.qmui.R

/**
 * 防抖点击监听器装饰器
 * 在指定时间间隔内只响应第一次点击事件
 *
 * @param intervalMillis 防抖时间间隔（毫秒）
 */
class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = view.getTag(R.id.qmui_click_timestamp) as? Long ?: 0L
        // With 500 ms, clicks at 1000 and 1400 trigger the listener once, because 1400 minus 1000
        // is not above 500; a click at 1600 triggers it again.
        if (currentTime - lastClickTime > intervalMillis) {
            view.setTag(R.id.qmui_click_timestamp, currentTime)
            listener(view)
        }
    }
}
