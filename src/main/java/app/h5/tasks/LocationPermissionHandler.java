/*
 * Takes one permission result for a JsBridge host. A true value starts location on its web view
 * and logs the grant; a false value only logs the denial.
 */
package app.h5.tasks;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Works like PermissionResultHandler, but for a JsBridge host: a grant starts location for its
 * X5 web view.
 */
public final class LocationPermissionHandler implements Consumer {
    public final JsBridge host;

    public LocationPermissionHandler(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        // Throws under the name granted if the emitted value is null, before either branch runs.
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            LocationUtilsKt.startLocation(jsBridge.webView);
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
    }
}
