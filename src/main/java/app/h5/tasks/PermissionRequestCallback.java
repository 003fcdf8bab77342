package app.h5.tasks;

import android.app.Activity;

import app.util.LogUtils;

// 权限结果回调：拒绝时提示「必要」权限。
public final class PermissionRequestCallback implements d.a.a.e.b_2 {

    public final JsBridge owner;

    public PermissionRequestCallback(JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object t) {
        JsBridge o = this.owner;
        // t must be a non-null Boolean: another type fails the cast and null fails the unboxing in
        // the if.
        Boolean granted = (Boolean) t;
        if (granted) {
            LogUtils.info("bridge", "允许权限");
        } else {
            LogUtils.info("bridge", "拒绝权限");
            // Granting only logs; only denial reaches V1, with 必要 passed.
            b.u.s.V1((Activity) o.context, "必要");
        }
    }
}
