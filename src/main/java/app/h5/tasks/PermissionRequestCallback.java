/*
 * Takes the Boolean result of an RxPermissions request for a JsBridge owner. A refusal is logged
 * and then shown to the user as a refusal dialog on the owner's context, cast to Activity.
 * RequestPermissionsWithCallbackTask creates it.
 */
package app.h5.tasks;

import android.app.Activity;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

// 权限结果回调：拒绝时提示「必要」权限。
public final class PermissionRequestCallback implements Consumer {

    public final JsBridge owner;

    public PermissionRequestCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        JsBridge o = this.owner;
        Boolean granted = (Boolean) t;
        if (granted) {
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
            // Granting only logs; only denial reaches showPermissionRefusedDialog, with 必要 passed.
            LocationUtilsKt.showPermissionRefusedDialog((Activity) o.context, "必要");
        }
    }
}
