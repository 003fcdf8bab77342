/*
 * Writes a downloaded response body and its content length to filePath, with
 * DownloadSuccessCallback as the completion callback.
 */
package app.util

import android.content.Context
import base.util.FileUtils
import okhttp3.ResponseBody

class DownloadResponseCallback(val filePath: String, val context: Context): (ResponseBody) -> Unit{
    override fun invoke(data: ResponseBody) {
        FileUtils.writeStreamToFile(data.contentLength(), data.byteStream(), filePath, DownloadSuccessCallback(context))
    }
}
