/*
 * Handles a failed APK download: calls AppUtils.startX5Download with an error label, deletes the
 * partial file at filePath and posts a retry message to the open update dialog.
 */
package app.util

import android.content.Context
import app.popup.ShowMessageTask
import app.util.UpdateManager.dialog
import java.io.File

class DownloadErrorCallback(val context: Context, val filePath: String): (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        AppUtils.startX5Download(context, "Update-downLoad-error")
        if (File(filePath).exists()) {
            File(filePath).delete()
        }
        dialog?.let {
            it.binding.status.post(ShowMessageTask(it, "更新失败，点击重试"))
        }
        LogUtils.error("wby", "error:::$p1")
    }
}
