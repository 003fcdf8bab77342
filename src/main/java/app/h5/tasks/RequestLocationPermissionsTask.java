package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;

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
            // Returns early inside the try, so a non-BaseActivity context neither requests nor
            // logs anything.
            if (!(o.context instanceof BaseActivity)) return;
            // Storage and phone-state are asked together with location;
            // RequestBasicPermissionsTask asks for the same five and differs only in its result
            // handler.
            new c.h.a.e_2((FragmentActivity) o.context)
                    .b(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE)
                    .i(new PermissionResultCallback(o), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
        } catch (Exception e2) {
            LogUtils.error("bridge", "[【原生】【RxPermissions】错误]" + e2);
        }
    }
}
