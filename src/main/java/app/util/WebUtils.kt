/*
 * Network, proxy, file, Uri and context helpers; each function stands alone and keeps no state.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

/**
 * 网络是否连接
 */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the value is null, which is not equal to true, so the result is
    // false.
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * 是否设置了 HTTP 代理：first 为是否有代理，second 为“主机:端口”
 */
fun getProxyInfo(): Pair<Boolean, String> {
    val host = System.getProperty("http.proxyHost") ?: ""
    val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
    // A proxy counts only when the host is non-empty and the port parses as a number. With neither
    // property set, the result is (false, ":-1").
    return Pair(host.isNotEmpty() && port != -1, "$host:$port")
}

/**
 * 清空此路径下的文件，recursive 为 true 时连同子目录
 */
fun String.clearDir(recursive: Boolean) {
    File(this).listFiles()?.forEach {
        // Top-level files are always deleted. Subdirectories are removed only when recursive is
        // true. A missing path gives a null listFiles, so nothing happens.
        if (!it.isDirectory) it.delete() else if (recursive) it.deleteRecursively()
    }
}

/**
 * 文件的 content:// Uri（FileProvider）
 */
fun getFileUri(file: File, context: Context): Uri {
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}

/**
 * context 所在的 Activity，找不到时返回 context 本身
 */
fun findActivity(context: Context): Context {
    var ctx = context
    while (ctx is ContextWrapper) {
        // Walks down the baseContext chain until it reaches an Activity. A context that is not a
        // ContextWrapper ends the loop.
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return context
}

fun Any?.gsonToJson(): String = GsonUtils.toJson(this)
