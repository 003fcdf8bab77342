/*
 * Keeps a count of unread push notifications for the Tencent push service and mirrors it on the
 * launcher badge. A shown notification adds one to BrowserState.pushMessageCount and a clicked one
 * takes one away. Each time, the uncapped total is saved under one preferences key and the badge
 * is set to the total capped at 99. Both counting callbacks also send the badge value and the push
 * result to Bugly as caught exceptions. The other callbacks only write a debug log line.
 */
package com.meldatro.h5app.receiver

import android.content.Context
import app.init.BrowserState
import app.util.LogUtils
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import com.tencent.bugly.crashreport.CrashReport

class MessageReceiver : XGPushBaseReceiver() {

    /**
     * Decrements the shared counter; there is no lower bound, so a count of 0 becomes -1 and -1 is
     * passed to setBadgeNum.
     */
    override fun onNotificationClickedResult(context: Context?, result: XGPushClickedResult?) {
        val pushMessage = BrowserState.pushMessageCount
        val totalNum = pushMessage - 1 // 总的推送消息
        BrowserState.pushMessageCount = totalNum
        // 角标最多显示99，保存的是未截断的总数
        var badgeNum = 99
        // Caps the badge: a total of 120 shows 99 and 42 shows 42, while 99 keeps the preset 99.
        if (totalNum < 99) {
            badgeNum = totalNum
        }
        // With a null context the count is not saved, but setBadgeNum is still called with that
        // null context.
        if (context != null) {
            val editor = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
            // The key is the concatenation of both literals, the same key the shown-notification
            // callback writes; apply() writes asynchronously.
            editor.putInt("ZSYCPUSHMESSAGE" + "yunlv", totalNum)
            editor.apply()
        }
        XGPushConfig.setBadgeNum(context, badgeNum)
        // These Throwables are never thrown; postCatchedException only reports them to Bugly as
        // log records.
        CrashReport.postCatchedException(Throwable("【推送记录】【setBadgeNum】" + badgeNum))
        // A null result throws here, after the counter, preferences and badge have already
        // changed.
        CrashReport.postCatchedException(Throwable("【推送记录】【点击记录】" + result!!.toString()))
        LogUtils.debug("dev", "TPush-onNotificationClickedResult====>" + result.toString())
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        // A null message throws a NullPointerException here.
        LogUtils.debug("dev", "TPush-onTextMessage====>" + message!!.toString())
    }

    /**
     * The code and result are ignored; this and the callbacks below it only log.
     */
    override fun onRegisterResult(context: Context?, code: Int, result: XGPushRegisterResult?) {
        LogUtils.debug("dev", "TPush-onRegisterResult")
    }

    override fun onUnregisterResult(context: Context?, code: Int) {
        LogUtils.debug("dev", "TPush-onUnregisterResult")
    }

    override fun onSetTagResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onSetTagResult")
    }

    override fun onDeleteTagResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onDeleteTagResult")
    }

    override fun onNotificationShowedResult(context: Context?, result: XGPushShowedResult?) {
        val pushMessage = BrowserState.pushMessageCount
        // Mirror of the click handler with +1: a count of 98 becomes 99 and the badge shows 99.
        val innerNum = pushMessage + 1
        BrowserState.pushMessageCount = innerNum
        // 角标最多显示99，保存的是未截断的总数
        var badgeNum = 99
        if (innerNum < 99) {
            badgeNum = innerNum
        }
        if (context != null) {
            val editor = context.getSharedPreferences("yunlv_sp", Context.MODE_PRIVATE).edit()
            editor.putInt("ZSYCPUSHMESSAGE" + "yunlv", innerNum)
            editor.apply()
        }
        XGPushConfig.setBadgeNum(context, badgeNum)
        CrashReport.postCatchedException(Throwable("【推送记录】【setBadgeNum】" + badgeNum))
        CrashReport.postCatchedException(Throwable("【推送记录】【接收记录】" + result!!.toString()))
        LogUtils.debug("dev", "TPush-onNotificationShowedResult====>" + result.toString())
    }

    override fun onSetAttributeResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onSetAttributeResult")
    }

    override fun onQueryTagsResult(context: Context?, code: Int, tags: String?, name: String?) {
        LogUtils.debug("dev", "TPush-onQueryTagsResult")
    }

    override fun onDeleteAttributeResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onDeleteAttributeResult")
    }

    override fun onSetAccountResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onSetAccountResult")
    }

    override fun onDeleteAccountResult(context: Context?, code: Int, name: String?) {
        LogUtils.debug("dev", "TPush-onDeleteAccountResult")
    }

}
