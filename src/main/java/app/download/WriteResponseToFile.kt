/*
 * Streams a response body into the activity's filePath with FileUtils.writeStreamToFile, passing a
 * SaveToMediaStore step built from the same body and fileName to receive the written file.
 */
package app.download

import base.util.FileUtils
import com.meldatro.h5app.activity.DownLoadFileActivity
import okhttp3.ResponseBody

class WriteResponseToFile(val activity: DownLoadFileActivity, private val fileName: String) : (ResponseBody) -> Unit {
    override fun invoke(data: ResponseBody) {
        val contentLength = data.contentLength()
        val byteStream = data.byteStream()
        FileUtils.writeStreamToFile(contentLength, byteStream, activity.filePath, SaveToMediaStore(activity, data, fileName))
    }
}
