// Stand-in for the Tencent push SDK's text message, filled from broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    private final long msgId;
    private final String title, content, customContent;

    XGPushTextMessage(Intent intent) {
        msgId = intent.getLongExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0);
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "}";
    }
}
