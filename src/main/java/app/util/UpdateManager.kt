/*
 * Runs the in-app update flow and holds its shared state. checkUpdate fetches version info and
 * compares it with the installed version. If the server's version is newer, it shows an
 * UpdateDialog whose retry actions restart the download through safeDownload. downloadApk clears
 * web data, splits the file URL into host and path, and starts a background download whose
 * progress, body and error callbacks update the dialog. When the file is written,
 * DownloadSuccessCallback records apkUri and calls installApk. The callbacks read forceUpdate and
 * dialog, so a check must set both before a download starts.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.init.BrowserState
import app.network.ApiClient
import app.popup.UpdateDialog
import com.tencent.bugly.crashreport.CrashReport
import com.meldatro.h5app.activity.MainActivity
import com.meldatro.h5app.activity.MainActivityX5
import com.meldatro.h5app.bean.VersionBean
import com.meldatro.h5app.bean.VersionBeanYLData
import com.meldatro.h5app.bean.VersionRequest
import com.meldatro.h5app.bean.VersionRequestYL
import common.util.CommonUtils
import mbtrip.mbcloud.com.R
import java.io.File

object UpdateManager {
/**
 * Set by whichever check found an update. The progress callback and installApk read it to keep a
 * forced-update dialog open.
 */
var forceUpdate: Boolean = false
/**
 * The one live update dialog, replaced each time an update is shown. Every callback reaches it
 * through a null-safe call.
 */
@JvmField var dialog: UpdateDialog? = null
/**
 * Written when a download finishes and read again by InstallAction, so the install button reuses
 * the last finished file.
 */
var apkUri: Uri? = null

fun checkUpdate(context: Context) {
    // Set before the request, so it stays true even if the request fails.
    BrowserState.updateChecked = true

    // Edition check: the build edition compared with "yunlv"
    if ("yunlv" == "yunlv") {
        LogUtils.debug("wby", "云旅版本检查")
        ApiClient.subscribeMain(ApiClient.apis.checkVersionYL("api/trip2-enterprise-business/trip-version/selectTripVersion", VersionRequestYL()), {
            if ("CMN000000" == it.code) {
                val data = it.data
                if (data != null) {
                    val updateBean = data
                    val apkName = CommonUtils.fileNameOf(updateBean.apkUrl, System.currentTimeMillis().toString() + ".apk")
                    // This path is used only to delete a stale APK when no update exists;
                    // showYunlvUpdate builds its own path.
                    val filePath = AppUtils.getCacheDirPath() + "/ZSYC/apk/" + apkName
                    // Both versions are padded to four parts; "2.1.4" is the installed version name
                    val versionLocal = arrayListOf(0, 0, 0, 0)
                    "2.1.4".split(".").forEachIndexed { index, part -> versionLocal[index] = part.toInt() }
                    // A missing server version becomes 0.0.0, which is never newer than the
                    // installed version.
                    val versionServer = arrayListOf(0, 0, 0, 0)
                    (updateBean.appVersion ?: "0.0.0").split(".").forEachIndexed { index, part -> versionServer[index] = part.toInt() }
                    // The parts are compared from most to least significant. For example, server
                    // 2.2.0 against local 2.1.4 gives [2,2,0,0] vs [2,1,4,0]: part 0 is equal and
                    // part 1 has 2 > 1, so newVersion is true. Equal versions give false.
                    val newVersion = versionServer[0] > versionLocal[0]
                            || versionServer[0] == versionLocal[0] && versionServer[1] > versionLocal[1]
                            || versionServer[0] == versionLocal[0] && versionServer[1] == versionLocal[1] && versionServer[2] > versionLocal[2]
                            || versionServer[0] == versionLocal[0] && versionServer[1] == versionLocal[1] && versionServer[2] == versionLocal[2] && versionServer[3] > versionLocal[3]

                    if (newVersion) {
                        showYunlvUpdate(context, updateBean)
                    } else {
                        // With no newer version, any APK left at this path is removed. A delete
                        // error is reported to the crash reporter instead of ending the callback.
                        try {
                            val file = File(filePath)
                            if (file.exists()) {
                                LogUtils.debug("wby", "删除")
                                file.delete()
                            }
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(Throwable("[【原生】【删除文件】错误]$e"))
                        }
                    }
                }
            }
        }, UpdateErrorHandler())
    } else {
        LogUtils.debug("wby", "版本检查")
        ApiClient.subscribeMain(ApiClient.apis.checkVersion("api/trip2-enterprise-business/trip-version/selectTripVersion", VersionRequest()), {
            if (it.isSuccess) {
                val updateBean: VersionBean? = it.data
                if (updateBean != null) {
                    val apkName = CommonUtils.fileNameOf(updateBean.fileUrl, System.currentTimeMillis().toString() + ".apk")
                    val filePath = AppUtils.getCacheDirPath() + "/ZSYC/apk/" + apkName
                    // 21 is the installed version code
                    if (updateBean.versionNum > 21) {
                        // For example, versionNum 23 with forcedVersionNum 22 gives a forced
                        // update, while forcedVersionNum 21 gives an optional one.
                        forceUpdate = updateBean.forcedVersionNum > 21
                        val updateDialog = UpdateDialog(context)
                        updateDialog.setForceUpdate(forceUpdate)
                        updateDialog.binding.content.text = updateBean.content
                        updateDialog.onConfirm(StartDownloadAction(context, updateBean, filePath))
                        updateDialog.onRetry(ReconnectDownloadAction(context, updateBean, filePath))
                        // Stored before show so that the download callbacks can find this dialog.
                        dialog = updateDialog
                        updateDialog.show()
                    } else {
                        try {
                            val file = File(filePath)
                            if (file.exists()) {
                                LogUtils.debug("wby", "删除")
                                file.delete()
                            }
                        } catch (e: Exception) {
                            CrashReport.postCatchedException(Throwable("[【原生】【删除文件】错误]$e"))
                        }
                    }
                }
            }
        }, VersionErrorHandler())
    }
}

/**
 * Reports any exception thrown synchronously by downloadApk instead of letting it reach the
 * caller.
 */
fun safeDownload(context: Context, updateBean: VersionBean?, filePath: String) {
    try {
        downloadApk(context, updateBean, filePath)
    } catch (e: Exception) {
        CrashReport.postCatchedException(Throwable("[【原生】【下载更新】错误]$e"))
    }
}

fun downloadApk(context: Context, updateBean: VersionBean?, filePath: String) {
    // Web data is cleared only for these two activity types; any other context skips this step.
    if (context is MainActivityX5) {
        context.webView?.clearWebData()
    } else if (context is MainActivity) {
        context.webView?.clearCacheAndCookies()
    }
    dialog?.resetState()

    val fileUrl = updateBean?.fileUrl ?: ""
    val fileUrlArray = fileUrl.split("/")
    val baseUrl = fileUrlArray[0] + "//" + fileUrlArray[2]

    CommonUtils.trackEvent("Update-downLoad")
    if (!AppUtils.isValidUrl(baseUrl)) {
        CrashReport.postCatchedException(Throwable("[【原生】【网络请求】那边更新]地址错误，地址:$fileUrl"))
        ToastUtils.showLoadingToast(context, "请求地址异常，请稍后重试", R.mipmap.ic_load_fail)
    } else {
        val file = File(filePath)
        // Any earlier file is deleted so the new download is written from the start.
        if (file.exists()) {
            LogUtils.debug("wby", "删除")
            file.delete()
        }
        // A client is built for this host with the progress callback. The body goes to
        // DownloadResponseCallback and failures go to DownloadErrorCallback.
        val downloadApis = ApiClient.createApis(baseUrl, DownloadProgressCallback(context))
        ApiClient.subscribeBackground(downloadApis.downloadFile(fileUrl.substring(baseUrl.length)), DownloadResponseCallback(filePath, context), DownloadErrorCallback(context, filePath))
    }
}

/**
 * Fills the dialog to 100 and dismisses it unless the update is forced, then opens the package
 * installer for the URI. Any exception is only logged.
 */
fun installApk(uri: Uri?, context: Context) {
    try {
        if (dialog?.isShowing == true) {
            dialog?.setProgress(100)
            if (!forceUpdate) {
                dialog?.dismiss()
            }
        }

        val mIntent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the activity start from a context that is not an activity.
        mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android N the installer is granted read and write permission on the URI. Older
        // releases add the default category instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            mIntent.addCategory(Intent.CATEGORY_DEFAULT)
        }
        mIntent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(mIntent)
    } catch (e: Exception) {
        LogUtils.error("wby", "安装错误:$e")
    }
}

/**
 * Converts the Yunlv data into a VersionBean and shows the same dialog as the standard path, with
 * the Yunlv start and retry actions.
 */
@JvmStatic fun showYunlvUpdate(context: Context, updateBean: VersionBeanYLData) {
    LogUtils.debug("wby", "云旅有版本更新哦" + updateBean.appVersion)
    val apkName = CommonUtils.fileNameOf(updateBean.apkUrl, System.currentTimeMillis().toString() + ".apk")
    val filePath = AppUtils.getCacheDirPath() + "/ZSYC/apk/" + apkName
    val bean = VersionBean(
            content = updateBean.updateContent?.replace("/n", "\n"),
            fileUrl = updateBean.apkUrl,
            isforcedUpdate = updateBean.needUpdate == "F")
    // isforcedUpdate is true only when needUpdate equals "F"; any other value, including null,
    // gives an optional update.
    forceUpdate = bean.isforcedUpdate ?: false
    val updateDialog = UpdateDialog(context)
    updateDialog.setForceUpdate(forceUpdate)
    updateDialog.binding.content.text = bean.content
    updateDialog.onConfirm(StartUpdateAction(context, bean, filePath))
    updateDialog.onRetry(ReconnectUpdateAction(context, bean, filePath))
    dialog = updateDialog
    updateDialog.show()
}
}
