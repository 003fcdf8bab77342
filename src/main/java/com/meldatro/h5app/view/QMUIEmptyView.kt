/*
 * Subclasses QMUI's QMUIEmptyView with its three constructor forms and adds shorthands that
 * forward to show or hide.
 */
package com.meldatro.h5app.view

import android.content.Context
import android.util.AttributeSet

/**
 * 网页的加载与错误视图：QMUI 的 QMUIEmptyView，以网页调用的名字
 */
class QMUIEmptyView : com.qmuiteam.qmui.widget.QMUIEmptyView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setLoading(loading: Boolean) = show(loading)

    fun showError(loading: Boolean, title: String, detail: String, button: String, listener: OnClickListener) =
        show(loading, title, detail, button, listener)

    /**
     * true calls the no-argument show; false hides the view.
     */
    fun setEmptyVisible(visible: Boolean) = if (visible) show() else hide()
}
