package app.util

import android.content.Context
import common.util.CommonUtils
import java.io.File

class DownloadSuccessCallback(val context: Context) : (File) -> Unit {
    override fun invoke(file: File) {
        apkUri = CommonUtils.fileToUri(file, context)
        installApk(apkUri, context)
        LogUtils.debug("wby", "下载完成-" + file.absoluteFile + "-" + file.exists())
        AppUtils.startX5Download(context, "Update-downLoad-success")
    }
}
