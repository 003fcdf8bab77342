/*
 * When run, parses a color string and applies it as the root layout background of the current
 * activity, cast to MainActivity.
 */
package app.h5.tasks

import android.graphics.Color
import app.util.AppUtils
import com.meldatro.h5app.activity.MainActivity

class BackgroundColorRunnable(private val color: String) : Runnable {
    override fun run() {
        val activity = AppUtils.currentActivity as MainActivity
        val bgColor = Color.parseColor(color)
        activity.binding.rootLayout.setBackgroundColor(bgColor)
    }
}
