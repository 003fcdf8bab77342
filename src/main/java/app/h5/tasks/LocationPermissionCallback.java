/*
 * Takes a permission result that arrives as an Object and unboxes it as a Boolean. A grant starts
 * location on the owner's web view and then logs under the bridge tag; a refusal only logs.
 */
package app.h5.tasks;

import app.util.LogUtils;
import app.util.LocationUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class LocationPermissionCallback implements Consumer {

    public final JsBridge owner;

    public LocationPermissionCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        JsBridge o = this.owner;
        Boolean granted = (Boolean) t;
        if (granted) {
            // startLocation runs only on grant, before the log; denial only logs.
            LocationUtilsKt.startLocation(o.webView);
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
        }
    }
}
