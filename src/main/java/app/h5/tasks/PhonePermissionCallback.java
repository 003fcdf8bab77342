/*
 * Takes a permission result for a JsBridge owner and unboxes it as a Boolean, so the value must be
 * a non-null Boolean. A grant starts location on the owner's web view; a refusal writes only a log
 * line.
 */
package app.h5.tasks;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class PhonePermissionCallback implements Consumer {

    public final JsBridge owner;

    public PhonePermissionCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        JsBridge o = this.owner;
        Boolean granted = (Boolean) t;
        // Same as LocationPermissionCallback: startLocation on grant before logging, only a log on denial.
        if (granted) {
            LocationUtilsKt.startLocation(o.webView);
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
        }
    }
}
