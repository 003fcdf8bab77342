/*
 * Binds phone as the push account. Each failure calls this again from the callback with times - 1,
 * so times = 3 allows three attempts in all.
 */
package common.ext

import android.content.Context
import app.util.LogUtils
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.tencent.bugly.crashreport.CrashReport

/**
 * 把手机号绑定为推送账号，最多试 times 次；都失败时上报 Bugly
 */
fun setPushAlias(phone: String, context: Context, times: Int) {
    XGPushManager.bindAccount(context, phone, object : XGIOperateCallback {
        override fun onSuccess(data: Any?, flag: Int) {
            LogUtils.info("dev", "TPush-bindAccount-onSuccess")
        }

        override fun onFail(data: Any?, code: Int, msg: String?) {
            LogUtils.info("dev", "TPush-bindAccount-onFail:$msg")
            // A times of 1 or less gives one attempt only, and the last failure is reported to
            // Bugly with its message.
            if (times > 1) {
                setPushAlias(phone, context, times - 1)
            } else {
                CrashReport.postCatchedException(Throwable("[【原生】【Tpush】setPushAlias]失败:$msg"))
            }
        }
    })
}
