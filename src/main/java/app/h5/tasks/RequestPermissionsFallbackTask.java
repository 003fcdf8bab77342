package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;

import app.util.LogUtils;

/**
 * Same request as RequestPermissionsTask2, but results go to PhonePermissionCallback.
 */
public final class RequestPermissionsFallbackTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;

        // Any Exception from building or running the request is logged and swallowed here.
        try {
            // The cast below runs only for a BaseActivity context; other contexts request nothing.
            if (owner.context instanceof BaseActivity) {
                new c.h.a.e_2((FragmentActivity) owner.context)
                        .b(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
                        .i(new PhonePermissionCallback(owner), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
            }
        } catch (Exception e) {
            LogUtils.error("devlog", "[【原生】【RxPermissions】错误]" + e);
        }

    }

    public RequestPermissionsFallbackTask(JsBridge owner) {
        this.owner = owner;
    }
}
