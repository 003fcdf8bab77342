/*
 * Deferred application-start step. When run, it null-checks the captured MyApplication and passes
 * a new StethoInitHandler built for that application to AppUtils.invokeWithEmpty.
 */
package app.init;

import app.util.AppUtils;

import com.meldatro.h5app.application.MyApplication;
import kotlin.jvm.internal.Intrinsics;

public final class AppInitRunnable implements Runnable {
    public final MyApplication application;

    public AppInitRunnable(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void run() {
        MyApplication myApplication = this.application;
        Intrinsics.checkNotNullParameter(myApplication, "this$0");
        AppUtils.invokeWithEmpty(new StethoInitHandler(myApplication));
    }
}
