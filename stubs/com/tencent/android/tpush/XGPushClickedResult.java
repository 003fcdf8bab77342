// Stand-in for the Tencent push SDK's clicked-notification result, filled from broadcast extras.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult extends PushMessage {
    XGPushClickedResult(Intent intent) {
        super(intent);
    }
}
