package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.UpdateManager.apkUri
import app.util.UpdateManager.installApk
import java.io.File

class DownloadSuccessCallback(val context: Context) : (File) -> Unit {
    override fun invoke(file: File) {
        apkUri = getFileUri(file, context)
        // Called on the download thread: the install, which updates the dialog, runs on the main
        // thread, yet not posted to the dialog's views: a finished download may have dismissed it.
        Handler(Looper.getMainLooper()).post { installApk(apkUri, context) }
        LogUtils.debug("wby", "下载完成-" + file.absoluteFile + "-" + file.exists())
        AppUtils.startX5Download(context, "Update-downLoad-success")
    }
}
