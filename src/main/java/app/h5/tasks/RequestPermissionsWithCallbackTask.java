package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import app.util.LogUtils;

// 申请传入的权限，结果交给 PermissionRequestCallback；异常只记日志。
public final class RequestPermissionsWithCallbackTask implements Runnable {

    public final JsBridge owner;
    public final String permissions;

    public RequestPermissionsWithCallbackTask(JsBridge owner, String permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        String permissions = this.permissions;
        try {
            // No BaseActivity check; a context that is not a FragmentActivity fails the cast, and
            // that exception is caught and only logged.
            new c.h.a.e_2((FragmentActivity) o.context)
                    .b(permissions)
                    .i(new PermissionRequestCallback(o), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
        } catch (Exception e2) {
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
