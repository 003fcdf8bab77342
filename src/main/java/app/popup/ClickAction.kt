/*
 * Adapts a no-argument action to a View click handler, ignoring the view.
 */
package app.popup

import android.view.View

class ClickAction(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        action()
    }
}
