/*
 * Publishes a written download file to shared storage. Below Android Q it passes the File with a
 * null Uri straight to SaveFileRunnable. From Q on it inserts a Downloads row named fileName under
 * Download/ExampleApp and copies the bytes from the activity's filePath into it. It then posts
 * SaveFileRunnable with the new Uri, whether or not the copy succeeded.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import base.util.FileUtils
import com.meldatro.h5app.activity.DownLoadFileActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

class SaveToMediaStore(private val activity: DownLoadFileActivity, private val body: ResponseBody, private val fileName: String) : (File) -> Unit {
    override fun invoke(file: File) {
        val context: Context = activity
        val contentLength = body.contentLength()
        val sourceFilePath = activity.filePath
        val name = fileName
        val relativePath = "Download/ExampleApp"
        // MediaStore.Downloads and RELATIVE_PATH exist only from API 29 (Q), so older devices get
        // a null Uri together with the File.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.runOnUiThread(SaveFileRunnable(activity, name, null as Uri?, file))
        } else {
            var uri: Uri? = null
            if (!TextUtils.isEmpty(relativePath)) {
                // 在 MediaStore 的下载目录中新建一条记录
                val contentResolver = context.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Downloads.DISPLAY_NAME, name)
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(name))
                contentValues.put(MediaStore.Downloads.MIME_TYPE, mimeType ?: "*/*")
                contentValues.put(MediaStore.Downloads.RELATIVE_PATH, relativePath)
                // insert returns null if the provider rejects the row; in that case nothing is
                // copied and no runnable is posted at all.
                uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            }
            if (uri != null) {
                val contentResolver = context.contentResolver
                var fileOutputStream: OutputStream? = null
                var inputStream: InputStream? = null
                try {
                    try {
                        fileOutputStream = contentResolver.openOutputStream(uri)
                        if (fileOutputStream != null) {
                            val sourceFile = File(sourceFilePath)
                            // If the source file is missing or openOutputStream returned null, the
                            // copy is skipped and the inserted entry stays empty.
                            if (sourceFile.exists()) {
                                inputStream = FileInputStream(sourceFile)
                                FileUtils.copyStream(fileOutputStream, inputStream, contentLength)
                            }
                        }
                    } catch (e: Exception) {
                        // Copy errors are only printed; the outer finally still posts the result
                        // with the Uri.
                        e.printStackTrace()
                    } finally {
                        // Both streams are closed even after a failed copy, before the result is
                        // handed to the UI thread.
                        try {
                            inputStream?.close()
                            fileOutputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } finally {
                    activity.runOnUiThread(SaveFileRunnable(activity, name, uri, file))
                }
            }
        }
    }
}
