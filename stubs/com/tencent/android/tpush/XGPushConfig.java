// Stand-in for the Tencent push SDK's settings (com.tencent.android.tpush).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushConfig {
    /** Broadcast that launchers which show icon badges listen to. */
    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    static boolean debug;

    /**
     * These five vendor-channel settings do nothing here, while the SDK uses them to set up its
     * OPPO and Xiaomi push channels.
     */
    public static void setOppoPushAppId(Context context, String id) {
    }

    public static void setOppoPushAppKey(Context context, String key) {
    }

    public static void setMiPushAppId(Context context, String id) {
    }

    public static void setMiPushAppKey(Context context, String key) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    /** Tells the launcher the badge number of the app's launcher activity. */
    public static void setBadgeNum(Context context, int num) {
        if (context == null) {
            return;
        }
        String pkg = context.getPackageName();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        Intent intent = new Intent(ACTION_BADGE).putExtra("badge_count", num)
                .putExtra("badge_count_package_name", pkg);
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
