/*
 * Works like RequestPermissionsTask but for a JsBridge owner and without the BaseActivity check.
 * It requests the single permission named by the caller, and PermissionRequestCallback handles the
 * result. A context that is not a FragmentActivity fails the cast, and that exception is caught
 * and logged like any other setup error.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import app.util.LogUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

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
            new RxPermissions((FragmentActivity) o.context)
                    .request(permissions)
                    .subscribe(new PermissionRequestCallback(o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } catch (Exception e2) {
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
