/*
 * Process-wide helpers built around two shared references, currentActivity and appContext, which
 * other code assigns. The clipboard and SMS helpers skip their work when currentActivity is null,
 * while the storage helpers read appContext directly. Web events are wrapped in task objects and
 * posted to the target view's queue, for either the system WebView or the X5 one. Other helpers
 * detect an x86 ABI once and cache it in BrowserState, format byte sizes, push stored user fields
 * into Bugly, gate logging, and start the X5 download or a notification prompt.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.webkit.ValueCallback
import android.webkit.WebView

import app.init.BrowserState
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.TbsDownloader
import com.meldatro.h5app.base.BaseActivity

import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Pattern

import mbtrip.mbcloud.com.R

/**
 * appContext is lateinit, so it and the cache-dir helpers throw if it has not been assigned.
 */
object AppUtils {

    /**
     * Nullable, and read at each call rather than captured.
     */
    @JvmField
    var currentActivity: BaseActivity? = null
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    lateinit var appContext: Context
    /**
     * Includes the image extensions too, so IMAGE_EXTENSIONS is a subset of it.
     */
    @JvmField
    val DOC_EXTENSIONS = setOf("doc", "docx", "ppt", "pptx", "xls", "xlsx", "pdf", "txt", "epub", "png", "jpg", "jpeg", "bmp", "webp", "gif")
    val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "bmp", "webp", "gif")
    var activityCount: Int = 0
    var networkState: Int = 0

    /**
     * 复制内容到剪切板
     */
    @JvmStatic
    fun copyToClipboard(text: String) {
        // A null currentActivity makes the cast yield null and skips the write, but the toast call
        // still runs.
        val clipboard = currentActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setText(text)
        ToastUtils.showLoadingToast(currentActivity, "复制成功", R.mipmap.ic_load_suc)
    }
    @JvmStatic
    fun postEvent(web: WebView, eventName: String, data: Any? = null, callback: ValueCallback<Any?>? = null) {
        // View.post runs the task on the UI thread after the messages already queued, so callers
        // may invoke this from any thread.
        val task = DispatchEventJob(web, eventName, data, callback)
        web.post(task)
    }
    @JvmStatic
    fun postEventX5(web: com.tencent.smtt.sdk.WebView, eventName: String, data: Any? = null, callback: com.tencent.smtt.sdk.ValueCallback<Any?>? = null) {
        val task = X5DispatchEventTask(web, eventName, data, callback)
        web.post(task)
    }
    fun sendSms(phone: String?, body: String?) {
        // A null phone gives a bare smsto: URI with no recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${phone ?: ""}"))
        intent.putExtra("sms_body", body)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        currentActivity?.startActivity(intent)
    }
    /**
     * The result is cached in BrowserState.x86Cpu, so the reflection lookup runs only
     * while it is null. If the lookup fails the flag stays null, null is returned, and the next
     * call tries again.
     */
    @JvmStatic
    fun isX86Cpu(): Boolean? {
        if (BrowserState.x86Cpu == null) {
            try {
                @SuppressLint("PrivateApi")
                val clazz = Class.forName("android.os.SystemProperties")
                val method: Method = clazz.getDeclaredMethod("get", String::class.java)
                // The static get ignores its receiver. An ABI of x86_64 yields true, and arm64-v8a
                // yields false.
                val arch = method.invoke(clazz, "ro.product.cpu.abi") as String
                LogUtils.debug("wby", "arch: $arch")
                BrowserState.x86Cpu = arch.lowercase(Locale.ROOT).contains("x86")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return BrowserState.x86Cpu
    }
    fun getCacheDirFile(): File {
        return appContext.cacheDir
    }
    fun getCacheDirPath(): String {
        return appContext.cacheDir.absolutePath
    }
    /**
     * App-specific external storage, or internal files when there is none.
     */
    fun getStoragePath(): String {
        return (appContext.getExternalFilesDir(null) ?: appContext.filesDir).absolutePath
    }
    /**
     * The MyPhotoTemp folder under getStoragePath(), made if missing.
     */
    fun getPhotoDirPath(): String {
        val dir = File(getStoragePath(), "MyPhotoTemp")
        dir.mkdirs()
        return dir.absolutePath
    }
    fun isGpsEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps
    }
    @JvmStatic
    fun isValidUrl(url: String): Boolean {
        return url.isNotEmpty() && Pattern.matches("[a-zA-Z]+://[^\\s]*", url)
    }
    /**
     * A byte count as text in the largest unit (B, KB, MB, GB) that keeps it at 1 or more, with
     * two decimals: 1536 gives "1.50KB".
     */
    fun formatSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        // The loop stops at GB, so 2199023255552 bytes prints 2048.00GB. Sizes under 1024,
        // negatives included, stay in B.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit])
    }
    /**
     * 封装条件判断逻辑
     */
    @JvmStatic
    fun invokeWithEmpty(mfun: (String) -> Unit) {
        if ("yunlv" != "yunlv") {
            // mfun receives an empty string, so callers such as LogUtils append nothing to their
            // message.
            mfun("")
        }
    }
    fun reportUserData(context: Context) {
        // A stored null becomes an empty string, so putUserData always gets a non-null value.
        val address = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_address" + "yunlv", "")?:""
        val country = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_country" + "yunlv", "")?:""
        val city = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).getString("user_city" + "yunlv", "")?:""
        CrashReport.putUserData(context,"country", country);
        CrashReport.putUserData(context,"city", city);
        CrashReport.putUserData(context,"address", address);
        // 应用启动 - 第几次打开
        CrashReport.putUserData(context,"openTimes", BrowserState.openTimes.toString());
        CrashReport.putUserData(context,"openVersionTimes", BrowserState.versionOpenTimes.toString());// 版本使用
        // webType records which web engine UpdateConfig selects.
        CrashReport.putUserData(context,"webType", (if(UpdateConfig.useX5) "X5" else "WebView"));
    }
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // No new-task flag is added, so this expects an Activity context.
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }
    fun startX5Download(context: Context, where: String) {
        // Skips when X5 is already initialised or installed. The where argument only labels the
        // log line.
        if (BrowserState.x5Initialized || BrowserState.x5Installed) return
        TbsDownloader.startDownload(context)
        LogUtils.debug("wby-x5", "$where-startDownload")
    }
    /**
     * Asks to turn on notifications; a checked box stops the prompt from coming back.
     */
    fun showNotificationPrompt(activity: Activity) {
        val builder = QMUIDialog.CheckBoxMessageDialogBuilder(activity)
        builder.setTitle("通知未开启，是否前往设置开启通知？")
        builder.setMessage("不再提醒")
        builder.setSkinManager(QMUISkinManager.defaultInstance(activity))
        // Both listeners receive the builder, which holds the checkbox state, and the activity.
        builder.addAction("取消", NotificationSettingsListener(builder, activity))
        builder.addAction("去设置", OpenNotificationSettingsListener(builder, activity))
        builder.create(R.style.QMUI_Dialog).show()
    }
}

/**
 * Runs when the app comes back to the foreground: starts the X5 download if X5 is not ready yet.
 */
fun onAppForeground(context: Context) {
    AppUtils.startX5Download(context, "onAppForeground")
}
