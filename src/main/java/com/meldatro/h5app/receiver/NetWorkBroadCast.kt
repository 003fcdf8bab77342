/*
 * Tracks connectivity in AppUtils.networkState on each broadcast, judged only by whether
 * ConnectivityManager reports an active network. A connected state of 1 or -2 becomes -1, and 0
 * stays 0. A lost connection turns 0 into 1 and -1 into -2. Other combinations leave the state
 * unchanged.
 */
package com.meldatro.h5app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.util.AppUtils
import app.util.LogUtils

class NetWorkBroadCast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context makes this cast fail, because null cannot be cast to the non-null
        // ConnectivityManager type.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetwork
        // 网络状态: 0 有网, 1 断网, -1 恢复有网, -2 恢复后再断网
        val cur = AppUtils.networkState
        // 网络连通
        if (info != null) {
            // State -1 has no branch here, so a restored network stays -1 while it remains
            // connected.
            when(cur) {
                1 -> {
                    AppUtils.networkState = -1
                    LogUtils.debug( "dev","没网切为有网")

                }
                0 -> {
                    AppUtils.networkState = 0
                    LogUtils.debug( "dev","有网络")
                }
                -2 -> {
                    AppUtils.networkState = -1
                    LogUtils.debug( "dev","有网络切换为无网络再切为有网络")
                }
            }
        } else {
            when (cur) {
                0 -> {
                    AppUtils.networkState = 1
                    LogUtils.error( "dev","没有网络")
                }
                -1 -> {
                    AppUtils.networkState = -2
                    LogUtils.error( "dev","没网切到有网再切为无网络")

                }
            }
        }
    }
}
