package app.h5.tasks;

import androidx.fragment.app.FragmentActivity;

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
        // Unlike RequestCameraPermissionTask there is no BaseActivity check; a context that is not
        // a FragmentActivity throws ClassCastException here.
        new c.h.a.e_2((FragmentActivity) o.context)
                .b(android.Manifest.permission.CAMERA)
                .i(new QrScanPermissionCallback(o, t), d.a.a.f.b.a_2.e, d.a.a.f.b.a_2.c);
    }
}
