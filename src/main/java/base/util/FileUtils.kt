/*
 * File helpers for extensions, stream copies and opening a file in another app. writeStreamToFile
 * creates the parent directories, copies through copyStream and closes both streams before calling
 * back. openFile builds a view intent whose MIME type comes from the extension.
 */
package base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import app.util.getFileUri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

object FileUtils {

    /**
     * 文件扩展名（小写，不含点）："/a/b.PDF" 为 "pdf"，没有扩展名时为空串
     */
    @JvmStatic
    fun getFileExtension(name: String): String =
        name.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)

    /**
     * 把 input 全部写入 output，两个流都不关闭
     */
    fun copyStream(output: OutputStream, input: InputStream, contentLength: Long) {
        input.copyTo(output)
    }

    /**
     * 把 input 写到 path（覆盖），关闭流后以该文件回调
     */
    fun writeStreamToFile(contentLength: Long, input: InputStream, path: String, callback: (File) -> Unit) {
        val file = File(path)
        file.parentFile?.mkdirs()
        // input.use closes the input even when opening or writing the file throws. callback runs
        // only after both streams are closed, so it sees the complete file.
        input.use { FileOutputStream(file).use { output -> copyStream(output, input, contentLength) } }
        callback(file)
    }

    /**
     * 用其他应用打开文件：有 path 时用它的 FileProvider Uri，否则用 uri；类型取自 extension
     */
    @JvmStatic
    fun openFile(context: Context, path: String?, extension: String, uri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        // A non-null path is used in place of uri; when both are null the intent carries no data.
        intent.setDataAndType(if (path != null) getFileUri(File(path), context) else uri, mimeType)
        // The read grant lets the receiving app open the FileProvider content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "没有可打开该文件的应用", Toast.LENGTH_SHORT).show()
        }
    }
}
