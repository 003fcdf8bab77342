package app.util

import android.content.Context
import common.util.CommonUtils
import okhttp3.ResponseBody

class DownloadResponseCallback(val filePath: String, val context: Context): (ResponseBody) -> Unit{
    override fun invoke(data: ResponseBody) {
        CommonUtils.saveStream(data.contentLength(), data.byteStream(), filePath, DownloadSuccessCallback(context))
    }
}
