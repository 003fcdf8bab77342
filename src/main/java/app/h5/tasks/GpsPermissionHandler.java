/*
 * Takes a single permission result as a Boolean and, when it is true, starts location on the
 * host's web view. The unchecked cast expects the emitted value to be a Boolean.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Same handling as PermissionResultHandler. A grant passes the host's webView to startLocation, and a
 * denial is only logged.
 */
public final class GpsPermissionHandler implements Consumer {
    public final BaseParamsJs host;

    public GpsPermissionHandler(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        // A null result throws here under the name granted, before the branch is reached.
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            LocationUtilsKt.startLocation(baseParamsJs.webView);
            // This is logged only after startLocation returns, so a throw inside it skips the
            // grant log.
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
    }
}
