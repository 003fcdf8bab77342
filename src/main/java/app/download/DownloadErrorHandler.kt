/*
 * Handles a failed download by calling AppUtils.startX5Download, deleting the partial file at the
 * activity's filePath, then posting the failure runnable and logging the error.
 */
package app.download

import android.view.View
import app.util.AppUtils
import app.util.LogUtils
import com.meldatro.h5app.activity.DownLoadFileActivity
import java.io.File

class DownloadErrorHandler(private val activity: DownLoadFileActivity, private val contentView: View) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppUtils.startX5Download(activity, "DownLoadFileActivity-error")
        // 删除下载失败的临时文件
        val tempFile = File(activity.filePath)
        if (tempFile.exists()) {
            tempFile.delete()
        }
        // The failure runnable is posted through contentView, so it runs on the view's UI thread
        // after the partial file is already gone.
        contentView.post(DownloadFailedRunnable(activity))
        LogUtils.error("wby", "下载error:::$error")
    }
}
