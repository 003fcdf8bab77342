package com.meldatro.h5app;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's process name: X5 reads it from /proc/self/cmdline, which on the test JVM names the
 * java process. On Android the app's main process carries the package name, as Robolectric's
 * Application.getProcessName() gives it.
 */
@Implements(QbSdk.class)
public class ShadowQbSdk {
    @Implementation
    protected static String getCurrentProcessName(Context context) {
        return Application.getProcessName();
    }
}
