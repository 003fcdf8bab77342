/*
 * Handles a permission result for a BaseParamsJs host where a refusal needs follow-up from the
 * user. A refusal opens the refused-permission dialog on the host's activity, passing a label that
 * means necessary.
 */
package app.h5.tasks;

import android.app.Activity;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The reverse of the other handlers: a grant is only logged. A denial calls showPermissionRefusedDialog.
 */
public final class PermissionDialogHandler implements Consumer {
    public final BaseParamsJs host;

    public PermissionDialogHandler(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        // A null result throws here, so neither the log nor the dialog runs.
        Intrinsics.checkNotNullExpressionValue(bool, "granted");
        if (bool.booleanValue()) {
            LogUtils.info("qzx", "允许权限");
            return;
        }
        LogUtils.info("qzx", "拒绝权限");
        // The host's context must be an Activity at this point; any other type fails the cast
        // before the dialog is shown.
        LocationUtilsKt.showPermissionRefusedDialog((Activity) baseParamsJs.context, "必要");
    }
}
