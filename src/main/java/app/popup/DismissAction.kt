/*
 * Wraps an UpdateDialog so its dismissal can be passed as a plain callback.
 */
package app.popup

class DismissAction(private val dialog: UpdateDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
