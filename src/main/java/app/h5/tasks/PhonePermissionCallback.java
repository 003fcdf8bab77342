package app.h5.tasks;

import app.util.LogUtils;

public final class PhonePermissionCallback implements d.a.a.e.b_2 {

    public final JsBridge owner;

    public PhonePermissionCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object t) {
        JsBridge o = this.owner;
        Boolean granted = (Boolean) t;
        // Same as LocationPermissionCallback: j1 on grant before logging, only a log on denial.
        if (granted) {
            b.u.s.j1(o.webView);
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
        }
    }
}
