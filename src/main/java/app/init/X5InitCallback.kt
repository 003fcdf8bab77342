/*
 * Logs X5 core init and records the view-init result in BrowserState.x5Initialized and the
 * yunlv_sp preferences.
 */
package app.init

import android.content.Context
import android.util.Log
import com.tencent.smtt.sdk.QbSdk
import com.meldatro.h5app.application.MyApplication

class X5InitCallback(private val application: MyApplication) : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
        Log.d("wby", "腾讯X5 onCoreInitFinished")
    }

    override fun onViewInitFinished(success: Boolean) {
        BrowserState.x5Initialized = success
        // The result is stored even when it is false, so a true saved on an earlier run is
        // overwritten by a later failure.
        application.applicationContext
            .getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
            .edit()
            .putBoolean(("ZSYCX5INIT" + "yunlv"), success)
            .apply()
        Log.d("wby", "腾讯X5 onViewInitFinished is $success")
    }
}
