package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same handling as PermissionResultHandler. A grant passes the host's webView to b.u.s.i1, and a
 * denial is only logged.
 */
public final class GpsPermissionHandler implements d.a.a.e.b_2 {
    public final BaseParamsJs host;

    public GpsPermissionHandler(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            b.u.s.i1(baseParamsJs.webView);
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
    }
}
