/*
 * Used as a () -> Unit callback. With a connected network it hands context, bean and filePath to
 * safeDownload; otherwise it only shows a network-error toast.
 */
package app.util

import android.content.Context
import com.meldatro.h5app.bean.VersionBean
import app.util.UpdateManager.safeDownload
import mbtrip.mbcloud.com.R

class StartDownloadAction(val context: Context, val bean: VersionBean, val filePath: String) : () -> Unit{
    override fun invoke() {
        if (isNetworkAvailable(context)) {
            safeDownload(context, bean, filePath)
        } else {
            ToastUtils.showLoadingToast(context, "网络异常，请检查当前网络连接", R.mipmap.ic_load_fail)
        }
    }
}
