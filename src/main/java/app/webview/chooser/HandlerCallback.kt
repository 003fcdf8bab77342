/*
 * A Handler.Callback that returns false for every message, so the Handler goes on to its own
 * handleMessage.
 */
package app.webview.chooser

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * 网页视图 Handler 的回调：没有消息发给它，所以一律不处理
 */
class HandlerCallback(private val view: View) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}
