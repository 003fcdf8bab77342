package app.util

import android.content.Context
import app.popup.ClickAction
import com.meldatro.h5app.base.BaseActivity
import common.util.CommonUtils

class DownloadProgressCallback(val context: Context) : (Int, String, Boolean) -> Unit {
    override fun invoke(progress: Int, detstr: String, done: Boolean) {
        if (dialog?.isShowing == true) {
            dialog?.setProgress(progress)
        }
        if (done && !forceUpdate) {
            dialog?.dismiss()
        } else if (done && forceUpdate) {
            dialog?.let {
                CommonUtils.onThrottleClick(it.binding.install, onClick = ClickAction(InstallAction(context)))
            }
            (context as BaseActivity).runOnUiThread {
                context.dismissLoadingDialog()
            }
        }
        LogUtils.debug("wby", "下载进度:$progress%...done$done")
    }
}
