/*
 * Runnable that, when the bridge's context is a BaseActivity, asks RxPermissions for coarse and
 * fine location, external storage read and write, and phone state, and passes each result to a
 * LocationPermissionHandler. Any other context leaves it doing nothing, and a setup exception is
 * logged, not rethrown.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;

import app.util.LogUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class X5PermissionRequestTask implements Runnable {
    public final JsBridge owner;

    @Override
    public final void run() {
        JsBridge owner = this.owner;

        try {
            if (owner.context instanceof BaseActivity) {
                // Errors the permission stream emits later go to Functions.ON_ERROR_MISSING, not
                // to this catch, which only sees exceptions thrown during setup.
                new RxPermissions((FragmentActivity) owner.context)
                        .request(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
                        .subscribe(new LocationPermissionHandler(owner), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        } catch (Exception e) {
            LogUtils.error("devlog", "[【原生】【RxPermissions】错误]" + e);
        }

    }

    public X5PermissionRequestTask(JsBridge owner) {
        this.owner = owner;
    }
}
