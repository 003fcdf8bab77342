/*
 * When the owner's context is a BaseActivity, requests the camera permission through RxPermissions
 * and passes the Boolean result, together with the caller's tag, to QrScanPermissionWebCallback.
 * Any other context returns with no log and no callback.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

// 宿主为 BaseActivity 时申请相机权限，结果交给 QrScanPermissionWebCallback。
public final class RequestCameraPermissionTask implements Runnable {

    public final BaseParamsJs owner;
    public final String tag;

    public RequestCameraPermissionTask(BaseParamsJs owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        BaseParamsJs o = this.owner;
        String t = this.tag;
        if (!(o.context instanceof BaseActivity)) return;
        // There is no try block here, so an exception thrown while building the request reaches
        // whoever runs the task.
        new RxPermissions((FragmentActivity) o.context).request(android.Manifest.permission.CAMERA)
                .subscribe(new QrScanPermissionWebCallback(o, t), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
