/*
 * Places a round 40dp button in the bottom-right corner of a frame and lets the user drag it while
 * keeping it inside the frame. A press is tracked from ACTION_DOWN. Once a press that began on the
 * button travels past the system touch slop, the frame starts intercepting. From then on every
 * move shifts the button through QMUIViewOffsetHelper by a delta clamped to the frame.
 * onInterceptTouchEvent and onTouchEvent share these fields and repeat the same steps, because
 * after interception the rest of the gesture arrives at onTouchEvent.
 */
package com.meldatro.h5app.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import app.popup.PageMenuClickListener
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewOffsetHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import mbtrip.mbcloud.com.R
import kotlin.math.sqrt

class CustomRootView(context: Context) : FrameLayout(context) {
    @JvmField
    var pageMenu: QMUIPopup? = null
    private val imageView: QMUIRadiusImageView2
    /**
     * Width and height of the button in pixels (40dp); half of it becomes the corner radius.
     */
    private val buttonSize: Int
    private val offsetHelper: QMUIViewOffsetHelper
    private val touchSlop: Int
    /**
     * Set only after a press that began on the button passes touchSlop; cleared, with
     * pressedOnImage, on ACTION_UP or ACTION_CANCEL.
     */
    private var dragging = false
    private var pressedOnImage = false
    /**
     * Pointer position at the previous event, so each move applies only the step made since then.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Where the press began; used only to measure the distance against touchSlop.
     */
    private var downX = 0f
    private var downY = 0f

    init {
        buttonSize = QMUIDisplayHelper.dp2px(context, 40)

        val imageView = QMUIRadiusImageView2(context).apply {
            setImageResource(R.mipmap.icon_theme)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // A radius of half the button size makes the square view a circle.
            setRadiusAndShadow(buttonSize / 2, hideRadiusSide, QMUIDisplayHelper.dp2px(context, 16), 0.4f)
            setBackgroundColor(resources.getColor(R.color.white))
            setOnClickListener(
                PageMenuClickListener(
                    this@CustomRootView
                )
            )
        }
        this.imageView = imageView

        // 添加到布局参数中设置边距
        val layoutParams = LayoutParams(buttonSize, buttonSize).apply {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
            bottomMargin = QMUIDisplayHelper.dp2px(context, 60)
            rightMargin = QMUIDisplayHelper.dp2px(context, 24)
        }
        val skinBuilder = QMUISkinValueBuilder.acquire()
        QMUISkinHelper.setSkinValue(imageView, skinBuilder)
        QMUISkinValueBuilder.release(skinBuilder)
        addView(imageView, layoutParams)

        // Created after addView so it wraps the button as it sits in this frame.
        offsetHelper = QMUIViewOffsetHelper(imageView)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Lets the helper record the new layout position and apply the stored offsets again, so a
        // relayout does not move the button back to its gravity corner.
        offsetHelper.onViewLayout(true)
    }
    private fun isInsideImage(x: Float, y: Float): Boolean {
        // Compares in this frame's coordinates, with strict bounds, so a touch exactly on an edge
        // counts as outside.
        return imageView.left < x && imageView.right > x && imageView
            .top < y && imageView.bottom > y
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedOnImage = isInsideImage(x, y)
                downY = y
                lastY = downY
                downX = x
                lastX = downX
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pressedOnImage) {
                    // Distance from the press point, with each axis cut to whole pixels; a move of
                    // (6.9, 8.2) becomes (6, 8), giving 10, which starts a drag when touchSlop is
                    // 8.
                    val rawOffset = sqrt(((x - downX).toInt() * (x - downX).toInt() + (y - downY).toInt() * (y - downY).toInt()).toDouble())
                    if (rawOffset > touchSlop) {
                        dragging = true
                    }
                }

                if (dragging) {
                    // Fractions are cut to whole pixels before the clamp below.
                    var dx = (x - lastX).toInt()
                    var dy = (y - lastY).toInt()

                    // 获取 imageView 的当前位置
                    val imageViewLeft = imageView.left
                    val imageViewTop = imageView.top
                    val imageViewWidth = imageView.width
                    val parentWidth = this@CustomRootView.width
                    val imageViewHeight = imageView.height
                    val parentHeight = this@CustomRootView.height

                    // 计算新的 left 和 top 值
                    val newLeft = imageViewLeft + dx
                    val newTop = imageViewTop + dy

                    // 限制 imageView 不超出父容器的左右边界
                    if (newLeft < 0) {
                        dx = -imageViewLeft
                    } else if (newLeft + imageViewWidth > parentWidth) {
                        dx = parentWidth - imageViewWidth - imageViewLeft
                    }

                    // 限制 imageView 不超出父容器的上下边界
                    if (newTop < 0) {
                        dy = -imageViewTop
                    } else if (newTop + imageViewHeight > parentHeight) {
                        dy = parentHeight - imageViewHeight - imageViewTop
                    }

                    // 应用偏移量
                    offsetHelper.setLeftAndRightOffset(offsetHelper.leftAndRightOffset + dx)
                    offsetHelper.setTopAndBottomOffset(offsetHelper.topAndBottomOffset + dy)
                }
                // Updated on every move, even before dragging starts, so the first drag step is
                // measured from the previous move rather than from the press point.
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                pressedOnImage = false
            }
        }
        // Returning true takes over the gesture: the button gets ACTION_CANCEL, so its click does
        // not fire, and later events go to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedOnImage = isInsideImage(x, y)
                downY = y
                lastY = downY
                downX = x
                lastX = downX
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pressedOnImage) {
                    // Same slop test as in onInterceptTouchEvent, for gestures that reach this
                    // frame directly.
                    val rawOffset = sqrt(((x - downX).toInt() * (x - downX).toInt() + (y - downY).toInt() * (y - downY).toInt()).toDouble())
                    if (rawOffset > touchSlop) {
                        dragging = true
                    }
                }
                if (dragging) {
                    var dx = (x - lastX).toInt()
                    var dy = (y - lastY).toInt()

                    // 获取 imageView 的当前位置
                    val imageViewLeft = imageView.left
                    val imageViewTop = imageView.top
                    val imageViewWidth = imageView.width
                    val parentWidth = this@CustomRootView.width
                    val imageViewHeight = imageView.height
                    val parentHeight = this@CustomRootView.height

                    // 计算新的 left 和 top 值
                    val newLeft = imageViewLeft + dx
                    val newTop = imageViewTop + dy

                    // 限制 imageView 不超出父容器的左右边界
                    if (newLeft < 0) {
                        dx = -imageViewLeft
                    } else if (newLeft + imageViewWidth > parentWidth) {
                        dx = parentWidth - imageViewWidth - imageViewLeft
                    }

                    // 限制 imageView 不超出父容器的上下边界
                    if (newTop < 0) {
                        dy = -imageViewTop
                    } else if (newTop + imageViewHeight > parentHeight) {
                        dy = parentHeight - imageViewHeight - imageViewTop
                    }

                    // 应用偏移量
                    offsetHelper.setLeftAndRightOffset(offsetHelper.leftAndRightOffset + dx)
                    offsetHelper.setTopAndBottomOffset(offsetHelper.topAndBottomOffset + dy)
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                pressedOnImage = false
            }
        }

        // When no drag is active, the event goes to FrameLayout's default handling.
        return dragging || super.onTouchEvent(event)
    }
    companion object {
        const val DEFAULT_STATE = 0
    }
}
