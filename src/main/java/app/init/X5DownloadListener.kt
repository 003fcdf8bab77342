/*
 * Logs X5 download events. An install result of 200 sets BrowserState.x5Installed and persists a
 * true flag in the yunlv_sp preferences.
 */
package app.init

import android.content.Context
import app.util.LogUtils
import com.tencent.smtt.sdk.TbsListener
import com.meldatro.h5app.application.MyApplication

class X5DownloadListener(private val application: MyApplication) : TbsListener {
    override fun onDownloadFinish(i: Int) {
        LogUtils.info("wby", "腾讯X5 onDownloadFinish-$i")
    }

    override fun onDownloadProgress(i: Int) {
        LogUtils.info("wby", "腾讯X5 onDownloadProgress-$i")
    }

    override fun onInstallFinish(i: Int) {
        if (i == 200) {
            BrowserState.x5Installed = true
            // The key is built by concatenation, so any reader must build the same string; apply
            // writes to disk asynchronously.
            application.applicationContext
                .getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(("ZSYCX5Install" + "yunlv"), true)
                .apply()
        }
        LogUtils.info("wby", "腾讯X5 onInstallFinish-$i")
    }
}
