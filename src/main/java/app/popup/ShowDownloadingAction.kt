/*
 * Switches an UpdateDialog to its downloading look: confirm is hidden but keeps its space, and the
 * progress bar and text are shown.
 */
package app.popup

import android.view.View

// 专用操作类
class ShowDownloadingAction(private val dialog: UpdateDialog) : () -> Unit {
    override fun invoke() {
        dialog.binding.confirm.visibility = View.INVISIBLE
        dialog.binding.progressBar.visibility = View.VISIBLE
        dialog.binding.progressText.visibility = View.VISIBLE
    }
}
