/*
 * Requests the camera permission for a JsBridge owner and routes the result, with the caller's
 * tag, to QrScanPermissionCallback, which either starts the scanner or reports a failed
 * nativeScan. The owner's context must be a FragmentActivity, because it is cast without a check.
 */
package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

// 申请相机权限，结果交给 QrScanPermissionCallback。
public final class RequestCameraScanTask implements Runnable {

    public final JsBridge owner;
    public final String tag;

    public RequestCameraScanTask(JsBridge owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        String t = this.tag;
        new RxPermissions((FragmentActivity) o.context)
                .request(android.Manifest.permission.CAMERA)
                .subscribe(new QrScanPermissionCallback(o, t), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
