/*
 * For a BaseParamsJs owner whose context is a BaseActivity, asks in a single RxPermissions request
 * for coarse and fine location, external storage read and write, and phone state. The combined
 * result is one Boolean that is true only when all five permissions are granted, and it goes to a
 * PermissionResultCallback for the owner. The list is the same as in RequestBasicPermissionsTask;
 * only the result handler differs. Exceptions during setup are logged under the bridge tag and
 * swallowed.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

// context 为 BaseActivity 时申请定位、存储与电话状态权限，结果交给 PermissionResultCallback。
public final class RequestLocationPermissionsTask implements Runnable {

    public final BaseParamsJs owner;

    public RequestLocationPermissionsTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        try {
            if (!(o.context instanceof BaseActivity)) return;
            new RxPermissions((FragmentActivity) o.context)
                    .request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new PermissionResultCallback(o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } catch (Exception e2) {
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
