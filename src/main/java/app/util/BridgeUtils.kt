/*
 * Helpers for the push badge, folder size, PNG encoding and guarded calls. decreaseBadgeCount and
 * resetBadgeCount both go through setBadgeCount. setBadgeCount keeps
 * BrowserState.pushMessageCount, a shared-preferences copy and the launcher badge in step.
 * decreaseBadgeCount takes the in-memory count as its base.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap

import app.init.BrowserState
import com.tencent.android.tpush.XGPushConfig
import com.tencent.bugly.crashreport.CrashReport

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 设置角标：推送消息总数存入内存和 ZSYCPUSHMESSAGE，角标最多显示99
 */
fun setBadgeCount(context: Context, num: Int) {
    BrowserState.pushMessageCount = num
    context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit().putInt("ZSYCPUSHMESSAGE" + "yunlv", num).apply()
    // Only the upper end is clamped: 150 shows 99, while a negative num is passed through as it
    // is.
    XGPushConfig.setBadgeNum(context, if (num < 99) num else 99)
}

/**
 * 角标减去 num，最少为0
 */
fun decreaseBadgeCount(context: Context, num: Int) = setBadgeCount(context, (BrowserState.pushMessageCount - num).coerceAtLeast(0))

/**
 * 清空角标
 */
fun resetBadgeCount(context: Context) = setBadgeCount(context, 0)

/**
 * 文件夹（含子目录）中文件的总大小，如 "1.50KB"
 */
fun getFolderSizeText(folder: File): String = AppUtils.formatSize(folder.walk().filter { it.isFile }.sumOf { it.length() })

/**
 * 图片转 PNG 字节，recycle 为 true 时随后回收图片
 */
fun bitmapToByteArray(bitmap: Bitmap, recycle: Boolean): ByteArray {
    val out = ByteArrayOutputStream()
    // PNG is lossless, so quality 100 has no effect. Compressing must come before recycle, because
    // a recycled bitmap can no longer be drawn.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    if (recycle) bitmap.recycle()
    return out.toByteArray()
}

/**
 * 执行 block，其抛出的异常上报 Bugly，不再抛给调用方
 */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
    }
}
