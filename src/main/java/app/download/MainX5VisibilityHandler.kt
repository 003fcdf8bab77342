/*
 * Sets MainActivityX5's address view VISIBLE or GONE from the constructor flag, ignoring the
 * string passed to invoke.
 */
package app.download

import android.view.View
import com.meldatro.h5app.activity.MainActivityX5

class MainX5VisibilityHandler(private val activity: MainActivityX5, private val shouldShow: Boolean) : (String?) -> Unit {
    override fun invoke(visibility: String?) {
        activity.binding.address.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }
}
