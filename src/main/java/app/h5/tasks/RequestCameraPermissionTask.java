package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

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
        // Only a BaseActivity host goes on; any other context returns before requesting, so
        // QrScanPermissionWebCallback never runs for that call.
        if (!(o.context instanceof BaseActivity)) return;
        new c.h.a.e_2((FragmentActivity) o.context).b(android.Manifest.permission.CAMERA)
                .i(new QrScanPermissionWebCallback(o, t), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
    }
}
