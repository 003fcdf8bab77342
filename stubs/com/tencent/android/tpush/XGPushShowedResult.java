// Stand-in for the Tencent push SDK's shown-notification result, filled from broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult extends PushMessage {
    XGPushShowedResult(Intent intent) {
        super(intent);
    }
}
