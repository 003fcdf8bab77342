/*
 * Retry handler attached by showYunlvUpdate, with the same logic: when online it resets the dialog
 * and redownloads through safeDownload, otherwise it shows a no-network toast.
 */
package app.util

import android.content.Context
import com.meldatro.h5app.bean.VersionBean
import app.util.UpdateManager.dialog
import app.util.UpdateManager.safeDownload
import mbtrip.mbcloud.com.R

class ReconnectUpdateAction(val context: Context, val bean: VersionBean, val filePath: String) : () -> Unit {
    override fun invoke() {
        if (isNetworkAvailable(context)) {
            dialog?.resetState()
            safeDownload(context, bean, filePath)
        } else {
            ToastUtils.showLoadingToast(context, "无网络连接", R.mipmap.ic_load_warn)
        }
    }
}
