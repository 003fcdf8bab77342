/*
 * Handles the result of a push unbind request. Success is only logged. On failure, the callback
 * retries through params.removePushPhone while the shared removetimes counter is above zero. Once
 * the counter runs out, it reports the error to Bugly.
 */
package app.h5.tasks

import app.util.LogUtils
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.bugly.crashreport.CrashReport
import com.meldatro.h5app.method.BaseParamsJs

class PushUnbindCallback(private val params: BaseParamsJs, private val pushPhone: String?) :
    XGIOperateCallback {
    override fun onSuccess(data: Any?, flag: Int) {
        LogUtils.info("dev", "TPush-clearAccounts-onSuccess")
    }

    override fun onFail(data: Any?, code: Int, msg: String?) {
        LogUtils.info("dev", "TPush-clearAccounts-onFail:$msg")
        // Each failure handled here spends one retry. If the counter starts at 2, two failures
        // trigger removePushPhone and leave it at 0, so the next failure is reported.
        if (params.removetimes > 0) {
            params.removetimes = params.removetimes.minus(1)
            LogUtils.info("dev", "TPush-clearAccounts-onFail-解除绑定失败重连：" + params.removetimes)
            params.removePushPhone(pushPhone)
        } else {
            CrashReport.postCatchedException(Throwable("[【原生】【Tpush】removePushPhone]失败:" + msg))

        }
    }

}
