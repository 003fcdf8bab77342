/*
 * When the owner's context is a BaseActivity, makes one RxPermissions request for coarse and fine
 * location, external storage read and write, and phone state, and hands the result to a
 * GpsPermissionHandler for the owner. Any other context returns without a request. Exceptions
 * thrown during setup are logged under the bridge tag.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class RequestBasicPermissionsTask implements Runnable {

    public final BaseParamsJs owner;

    public RequestBasicPermissionsTask(BaseParamsJs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        try {
            if (!(o.context instanceof BaseActivity)) return;
            // Errors emitted later by the stream go to Functions.ON_ERROR_MISSING, not to the
            // catch block below.
            new RxPermissions((FragmentActivity) o.context)
                    .request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new GpsPermissionHandler(o), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        } catch (Exception e2) {
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
