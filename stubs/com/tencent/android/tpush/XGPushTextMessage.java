// Stand-in for the Tencent push SDK's text message, filled from broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage extends PushMessage {
    XGPushTextMessage(Intent intent) {
        super(intent);
    }
}
