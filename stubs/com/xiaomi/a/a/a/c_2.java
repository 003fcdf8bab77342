// Stand-in for the Xiaomi push library's logger that g_2 reports its failures to.
package com.xiaomi.a.a.a;

import android.util.Log;

public class c_2 {
    private static final String TAG = "xiaomi";

    public static void a(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void c(String msg) {
        Log.w(TAG, msg);
    }
}
