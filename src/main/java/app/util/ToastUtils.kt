/*
 * Shows a short custom toast with an icon and message, reusing one Toast object across calls and
 * logging, not throwing, any failure.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import mbtrip.mbcloud.com.R

object ToastUtils {
    //Toast控制，通用
    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun showLoadingToast(context: Context?, message: String, iconRes: Int) {
        if (context == null) {
            LogUtils.error("wby","toast的context提供有误")
            return
        }
        // 捕获异常，避免直接奔溃
        try {
            //首次启动有可能为null
            if(toast == null){
                // The first non-null context creates the shared Toast, which this static field
                // keeps afterwards.
                toast = Toast(context)
            }
            //第二个参数为父布局，这里直接传null
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            toast?.view = view
            val icon = view.findViewById<ImageView>(R.id.icon)!!
            val msg = view.findViewById<TextView>(R.id.msg)!!
            icon.setImageResource(iconRes)
            icon.visibility = View.VISIBLE
            msg.text = message
            toast?.view = view
            toast?.duration = Toast.LENGTH_SHORT
            // The vertical offset is the sw_90dp dimension converted to whole pixels.
            toast?.setGravity(Gravity.TOP, 0, context.resources.getDimension(R.dimen.sw_90dp).toInt())
            toast?.show()
            // Handler() binds to the calling thread's Looper and throws on a thread without one;
            // that exception, like any above, ends in the catch below.
            Handler().postDelayed(ToastCancelRunnable.INSTANCE, 2000)

        } catch (e: Exception) {
            LogUtils.error("wby","toast错误：$e")
        }
    }

}
