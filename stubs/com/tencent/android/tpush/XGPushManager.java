// Stand-in for the Tencent push SDK's XGPushManager: token, bound accounts, result broadcasts.
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    static String token;
    static final Set<String> accounts = new LinkedHashSet<>();

    public static void createNotificationChannel(Context context, String id, String name,
            boolean vibrate, boolean lights, boolean sound, Uri soundUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel =
                new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(vibrate);
        channel.enableLights(lights);
        if (!sound) {
            channel.setSound(null, null);
        } else if (soundUri != null) {
            channel.setSound(soundUri, channel.getAudioAttributes());
        }
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        // The token is a random 32-character hex string made on the device and kept for the
        // process, not one issued by the push server; registration never fails, and the callback
        // runs before this method returns.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        feedback(context, XGPushBaseReceiver.TYPE_REGISTER, null);
        callback.onSuccess(token, 0);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        // Accounts live only in this in-memory set and are lost with the process, unlike the SDK,
        // which binds them on its server.
        accounts.add(account);
        feedback(context, XGPushBaseReceiver.TYPE_SET_ACCOUNT, account);
        callback.onSuccess(account, 0);
    }

    public static void clearAccounts(Context context, XGIOperateCallback callback) {
        String cleared = String.join(",", accounts);
        accounts.clear();
        feedback(context, XGPushBaseReceiver.TYPE_DELETE_ACCOUNT, cleared);
        callback.onSuccess(cleared, 0);
    }

    /** Reports an operation to the app's receiver, as the push service would. */
    private static void feedback(Context context, String type, String name) {
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", type + " " + name);
        }
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName()).putExtra(XGPushBaseReceiver.EXTRA_TYPE, type)
                .putExtra(XGPushBaseReceiver.EXTRA_NAME, name)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }
}
