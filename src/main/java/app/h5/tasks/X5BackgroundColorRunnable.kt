/*
 * When run, parses a color string and sets it as the root layout background of the current
 * activity, cast to MainActivityX5.
 */
package app.h5.tasks

import android.graphics.Color
import app.util.AppUtils
import com.meldatro.h5app.activity.MainActivityX5

class X5BackgroundColorRunnable(private val color: String) : Runnable {
    override fun run() {
        val activity = AppUtils.currentActivity as MainActivityX5
        val bgColor = Color.parseColor(color)
        activity.binding.rootLayout.setBackgroundColor(bgColor)
    }
}
