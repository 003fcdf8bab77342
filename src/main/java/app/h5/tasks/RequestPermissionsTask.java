/*
 * When the owner's context is a BaseActivity, requests the permission named by the caller's string
 * through RxPermissions and passes the Boolean result to a PermissionDialogHandler for the owner.
 * Any other context does nothing.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

// context 为 BaseActivity 时申请传入的权限，结果交给 PermissionDialogHandler；异常只记日志。
public final class RequestPermissionsTask implements Runnable {

    public final BaseParamsJs owner;
    /**
     * One permission name, for example android.permission.CAMERA, passed to request as its only
     * argument.
     */
    public final String permissions;

    public RequestPermissionsTask(BaseParamsJs owner, String permissions) {
        this.owner = owner;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        String permissions = this.permissions;
        try {
            if (o.context instanceof BaseActivity) {
                new RxPermissions((FragmentActivity) o.context)
                        .request(permissions)
                        .subscribe(new PermissionDialogHandler(o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        } catch (Exception e2) {
            // Only exceptions thrown while setting up the request are caught here; errors the
            // stream emits later go to Functions.ON_ERROR_MISSING.
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
