package app.h5.tasks

import app.util.LogUtils
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

/**
 * Decrements holder.unbindRetries on each failed unbind. Once it reaches zero, failures are only
 * logged.
 */
class PushUnbindRetryCallback(
    private val holder: JsBridge,
    private val pushPhone: String
) : XGIOperateCallback {
    override fun onSuccess(data: Any?, flag: Int) {
        LogUtils.info("dev", "TPush-clearAccounts-onSuccess")
    }

    override fun onFail(data: Any?, code: Int, msg: String?) {
        LogUtils.info("dev", "TPush-clearAccounts-onFail:$msg")
        if (holder.unbindRetries > 0) {
            holder.unbindRetries = holder.unbindRetries.minus(1)
            LogUtils.info("dev", "TPush-clearAccounts-onFail-解除绑定失败重连：" + holder.unbindRetries)
            // build-variant check; never true in this build
            if ("demoapp" != "demoapp") XGPushManager.clearAccounts(
                holder.context,
                PushUnbindRetryCallback(holder, pushPhone)
            )
        }
    }

}
