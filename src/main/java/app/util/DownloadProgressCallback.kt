/*
 * Receives download progress and mirrors it on the shared update dialog. When the download is
 * done, it either dismisses the dialog or, for a forced update, shows an install button and closes
 * the activity's loading dialog.
 */
package app.util

import android.content.Context
import android.view.View
import app.popup.ClickAction
import app.util.UpdateManager.dialog
import app.util.UpdateManager.forceUpdate
import base.util.setOnSingleClickListener
import com.meldatro.h5app.base.BaseActivity

class DownloadProgressCallback(val context: Context) : (Int, String, Boolean) -> Unit {
    override fun invoke(progress: Int, detstr: String, done: Boolean) {
        // Called on the download thread: the dialog's views are touched on the main thread.
        dialog?.let { d -> d.binding.status.post {
        if (dialog?.isShowing == true) {
            dialog?.setProgress(progress)
        }
        if (done && !forceUpdate) {
            dialog?.dismiss()
        } else if (done && forceUpdate) {
            dialog?.let {
                it.binding.install.setOnSingleClickListener(block = ClickAction(InstallAction(context)))
                it.binding.install.visibility = View.VISIBLE
            }
            (context as BaseActivity).runOnUiThread {
                context.dismissLoadingDialog()
            }
        }
        } }
        LogUtils.debug("wby", "下载进度:$progress%...done$done")
    }
}
