/*
 * Draws a QR scanner overlay on top of the ZXing ViewfinderView, using its own square box fixed
 * once in init from the screen size. The library's framingRect and previewSize only decide whether
 * anything is drawn. Each onDraw masks the area outside the box, draws corner brackets, moves a
 * gradient scan line one step and draws possible result points. It then asks to redraw the box
 * area 16 ms later, so the animation keeps itself going. A touch-down inside buttonRect calls
 * inputClickListener, which setOnInputClick builds from a lambda.
 */
package com.meldatro.h5app.utils.qrcode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.ViewfinderView
import mbtrip.mbcloud.com.R
import java.util.ArrayList

/**
 * The context must be an Activity, because init casts it to read the display metrics.
 */
class CustomViewfinderView(context: Context, attrs: AttributeSet): ViewfinderView(context, attrs) {

    /**
     * While this is null, onTouchEvent checks no hit area and never calls the listener.
     */
    var buttonRect: RectF? = null
    var inputClickListener: InputClickListener? = null


    /**
     * With a 648 px box, each corner arm is 648 * 0.05 = 32.4 px long.
     */
    var mLineRate = 0.05f // Camera取景框内四个边角的长度占Camera取景框边长的比例

    /**
     * Converted from dp to px once, at construction: 2 dp at density 3 gives 6 px.
     */
    var mLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics) // 边角线大小
    var mLineColor = resources.getColor(R.color.main_theme)// 四个边角的颜色

    var mScanLineDepth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)// 扫描线的宽度
    /**
     * onDraw truncates this to an Int: 3 dp at density 2.75 is 8.25, so the line moves 8 px per
     * frame.
     */
    var mScanLineDy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics) // 扫描线移动的步长
    var mScanLinePosition = 0 // 扫描线起始位置
    /**
     * Gradient stops: the light colour at both ends and the centre colour at the midpoint.
     */
    var mPositions = floatArrayOf(0f, 0.5f, 1f)

    var laserColor_center = resources.getColor(R.color.main_theme)
    var laserColor_light = resources.getColor(R.color.trans00)
    var tip = "tip"
    var text_btn = "个性化需求"
    // 扫描线颜色组，首尾为两端的颜色，中间为中心的颜色
    var mScanLineColor = intArrayOf(laserColor_light, laserColor_center, laserColor_light)
    // 扫描线的渲染
    lateinit var mLinearGradient: LinearGradient
    var screenWidth = 0 // 屏幕宽
    var screenHeight = 0 // 屏幕高
    lateinit var nowScanRect: Rect // 当前可用的扫描框范围


    init {
        val wm = (getContext() as Activity).windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels
        screenHeight = outMetrics.heightPixels
        // 扫描框: 宽为屏幕宽的3/5，水平居中，顶部在屏幕中线上方125dp
        val boxWidth = 3 * screenWidth / 5
        val boxLeft = screenWidth / 5
        val boxTop = screenHeight / 2 - (125 * context.resources.displayMetrics.density + 0.5).toInt()

        // The box is square, using boxWidth for both width and height.
        nowScanRect = Rect(boxLeft, boxTop, boxWidth + boxLeft, boxWidth + boxTop)

    }



    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        //绘画扫描框
        refreshSizes()
        // Until framingRect and previewSize are set, nothing is drawn and no next frame is scheduled.
        if (framingRect != null && previewSize != null) {
            // All geometry below comes from nowScanRect, not from the library's framingRect.
            val frame = nowScanRect
            val previewFrame = previewSize

            val width = canvas.width
            val height = canvas.height
            // 绘制取景框之外的表面，分四个区域绘制
            paint.color = maskColor
            canvas.drawRect(
                    0F,
                    0F,
                    width.toFloat(),
                    frame.top.toFloat(),
                    paint
            )
            // The side strips run down to bottom + 1, where the bottom strip starts, so the four
            // mask rects meet without gaps.
            canvas.drawRect(
                    0F,
                    frame.top.toFloat(),
                    frame.left.toFloat(),
                    (frame.bottom + 1).toFloat(),
                    paint
            )
            canvas.drawRect(
                    (frame.right + 1).toFloat(),
                    frame.top.toFloat(),
                    width.toFloat(),
                    (frame.bottom + 1).toFloat(),
                    paint
            )
            canvas.drawRect(
                    0F,
                    (frame.bottom + 1).toFloat(),
                    width.toFloat(),
                    height.toFloat(),
                    paint
            )
            // Each corner is drawn as two bars mLineDepth thick, just outside the box edges: a
            // horizontal arm along the top or bottom edge and a vertical arm along the side.
            paint.color = mLineColor
            canvas.drawRect(
                    frame.left - mLineDepth,
                    frame.top - mLineDepth,
                    frame.left + (frame.width() * mLineRate),
                    frame.top.toFloat(),
                    paint
            )
            canvas.drawRect(
                    frame.left - mLineDepth,
                    frame.top.toFloat(),
                    frame.left.toFloat(),
                    frame.top + (frame.height() * mLineRate),
                    paint
            )
            canvas.drawRect(
                    frame.right - (frame.width() * mLineRate),
                    frame.top - mLineDepth,
                    frame.right + mLineDepth,
                    frame.top.toFloat(),
                    paint
            )
            canvas.drawRect(
                    frame.right.toFloat(),
                    frame.top - mLineDepth,
                    frame.right + mLineDepth,
                    frame.top + (frame.height() * mLineRate),
                    paint
            )
            canvas.drawRect(
                    frame.left - mLineDepth,
                    frame.bottom.toFloat(),
                    frame.left + (frame.width() * mLineRate),
                    frame.bottom + mLineDepth,
                    paint
            )
            canvas.drawRect(
                    frame.left - mLineDepth,
                    frame.bottom - (frame.height() * mLineRate),
                    frame.left.toFloat(),
                    frame.bottom.toFloat(),
                    paint
            )
            canvas.drawRect(
                    frame.right - (frame.width() * mLineRate),
                    frame.bottom.toFloat(),
                    frame.right + mLineDepth,
                    frame.bottom + mLineDepth,
                    paint
            )
            canvas.drawRect(
                    frame.right.toFloat(),
                    frame.bottom - (frame.height() * mLineRate),
                    frame.right + mLineDepth,
                    frame.bottom + mLineDepth,
                    paint
            )


            // The line advances each frame and wraps back to the top: with height 648 and step 8
            // it resets once the position reaches 656.
            mScanLinePosition += mScanLineDy.toInt()
            if (mScanLinePosition > frame.height()) {
                mScanLinePosition = 0
            }
            // A new gradient is built every frame at the line's current y, running across the box
            // width with the centre colour in the middle.
            mLinearGradient = LinearGradient(
                    frame.left.toFloat(),
                    (frame.top + mScanLinePosition).toFloat(),
                    frame.right.toFloat(),
                    (frame.top + mScanLinePosition).toFloat(),
                    mScanLineColor,
                    mPositions,
                    Shader.TileMode.CLAMP
            )
            // The shader must be set for this draw only, because the paint is shared with the
            // other fills.
            paint.shader = mLinearGradient
            canvas.drawRect(
                    frame.left.toFloat(),
                    (frame.top + mScanLinePosition).toFloat(),
                    frame.right.toFloat(),
                    (frame.top + mScanLinePosition + mScanLineDepth).toFloat(),
                    paint
            )
            // The shader is cleared so later fills with paint use a plain colour again.
            paint.shader = null

            // These scales map point coordinates from the preview size onto the box's pixels.
            val scaleX = frame.width().toFloat() / previewFrame.width
            // Example: a 648 px box over a 1280x720 preview gives scaleX of about 0.506 and scaleY
            // 0.9.
            val scaleY = frame.height().toFloat() / previewFrame.height

            val currentPossible = possibleResultPoints // 初始的可能的结果点集合
            // This captures the previous frame's points before the swap below replaces them.
            val currentLast: Collection<ResultPoint>? = lastPossibleResultPoints
            val frameLeft = frame.left
            val frameTop = frame.top
            // Current points become the last ones and the possible ones restart empty. Each point
            // is drawn large on one frame and small on the next, then it disappears.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null
            } else {
                // A fresh list replaces the one being drawn, so points added after this go into
                // the next frame.
                possibleResultPoints = ArrayList(5)
                lastPossibleResultPoints = currentPossible
                paint.alpha = 160
                paint.color = resultPointColor
                for (point in currentPossible) {
                    // A preview point at x 100 with scaleX 0.5 lands at frameLeft + 50 on the
                    // canvas.
                    val xx =  ((point.x * scaleX).toInt() + frameLeft)
                    val yy = ((point.y * scaleY).toInt() + frameTop)
                    canvas.drawCircle(
                            xx.toFloat(),
                            yy.toFloat(),
                            6.0f,
                            paint
                    )
                }
            }
            // The previous frame's points are drawn again, smaller and fainter.
            if (currentLast != null) {
                paint.alpha = 80
                paint.color = resultPointColor
                for (point in currentLast) {
                    val xx = ((point.x * scaleX).toInt() + frameLeft)
                    val yy = ((point.y * scaleY).toInt() + frameTop)
                    canvas.drawCircle(
                            xx.toFloat(),
                            yy.toFloat(),
                            3.0f,
                            paint
                    )
                }
            }
            // Only the box rectangle is invalidated, about once every 16 ms, which keeps the scan
            // line moving for as long as drawing runs.
            postInvalidateDelayed(
                    16L,
                    frame.left,
                    frame.top,
                    frame.right,
                    frame.bottom
            )
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // x and y are relative to this view, and only ACTION_DOWN is checked.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            buttonRect?.let {
                if (it.contains(x, y)) {
                    inputClickListener?.onInputClick()
                }
            }
        }
        // The event always goes on to the superclass, whether or not the button was hit, and its
        // result is returned.
        return super.onTouchEvent(event)
    }

    interface InputClickListener {
        fun onInputClick()
    }

    /**
     * Replaces any listener set before with an adapter around the lambda.
     */
    fun setOnInputClick(doInput: () -> Unit) {
        inputClickListener = DelegatingInputClickListener(doInput)
    }

    /**
     * Adapts a Kotlin lambda to the InputClickListener interface.
     */
    class DelegatingInputClickListener constructor(private val doInput: () -> Unit) : InputClickListener {
        override fun onInputClick() = doInput.invoke()
    }
}
