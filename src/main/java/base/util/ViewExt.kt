package base.util

import android.content.res.Resources
import android.view.View
import view.click.DebouncedClickListener

/**
 * dp 换算为 px（按屏幕密度，四舍五入）
 */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * 防抖点击：500ms 内只响应第一次点击
 */
fun View.setOnSingleClickListener(block: (View) -> Unit) =
    setOnClickListener(DebouncedClickListener(500L, block))
