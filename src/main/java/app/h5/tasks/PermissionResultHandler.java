/*
 * Receives the Boolean emitted by the permission request that PermissionRequestTask subscribes.
 * GpsPermissionHandler and LocationPermissionHandler repeat the same steps for their own hosts.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Permission result callback. A grant passes the host's webView to startLocation, and a denial is only
 * logged.
 */
public final class PermissionResultHandler implements Consumer {
    public final BaseParamsJs host;

    public PermissionResultHandler(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        // A null emission throws under the name granted, so neither branch runs.
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            LocationUtilsKt.startLocation(baseParamsJs.webView);
            // The grant is logged only after startLocation returns without throwing.
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
    }
}
