/*
 * Runs the given action on any View click, ignoring which view.
 */
package app.popup

import android.view.View

class ViewClickAction(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = action()
}
