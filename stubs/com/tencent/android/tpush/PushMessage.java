// Stand-in for the Tencent push SDK: the message fields that its results carry, from broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

class PushMessage {
    private final long msgId;
    private final String title, content, customContent;

    PushMessage(Intent intent) {
        msgId = intent.getLongExtra(XGPushBaseReceiver.EXTRA_MSG_ID, 0);
        title = intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE);
        content = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + "}";
    }
}
