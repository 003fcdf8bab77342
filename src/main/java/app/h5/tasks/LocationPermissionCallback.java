package app.h5.tasks;

import app.util.LogUtils;

public final class LocationPermissionCallback implements d.a.a.e.b_2 {

    public final JsBridge owner;

    public LocationPermissionCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object t) {
        JsBridge o = this.owner;
        Boolean granted = (Boolean) t;
        if (granted) {
            // j1 runs only on grant, before the log; denial only logs.
            b.u.s.j1(o.webView);
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
        }
    }
}
