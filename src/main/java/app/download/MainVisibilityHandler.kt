/*
 * Sets MainActivity's address view VISIBLE or GONE from the constructor flag; invoke's string
 * argument is ignored.
 */
package app.download

import android.view.View
import com.meldatro.h5app.activity.MainActivity

class MainVisibilityHandler(private val activity: MainActivity, private val shouldShow: Boolean) : (String?) -> Unit {
    override fun invoke(visibility: String?) {
        activity.binding.address.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }
}
