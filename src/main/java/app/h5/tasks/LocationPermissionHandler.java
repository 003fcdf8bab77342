package app.h5.tasks;

import app.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Works like PermissionResultHandler, but for a JsBridge host. A grant calls b.u.s.j1 instead of
 * i1.
 */
public final class LocationPermissionHandler implements d.a.a.e.b_2 {
    public final JsBridge host;

    public LocationPermissionHandler(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override
    public final void a(Object obj) {
        // Throws if the result is not a Boolean.
        Boolean bool = (Boolean) obj;
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            b.u.s.j1(jsBridge.webView);
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
    }
}
