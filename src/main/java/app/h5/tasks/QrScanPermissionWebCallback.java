package app.h5.tasks;

import android.app.Activity;

import com.meldatro.h5app.activity.QRCodeActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import app.h5.core.util.AppUtils;
import app.util.LogUtils;

// 相机权限结果：允许时打开 QRCodeActivity 扫码，拒绝时提示并向页面回传 nativeScan 失败结果。
public final class QrScanPermissionWebCallback implements d.a.a.e.b_2 {

    public final BaseParamsJs owner;
    public final String tag;

    public QrScanPermissionWebCallback(BaseParamsJs owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void a(Object t) throws JSONException {
        BaseParamsJs o = this.owner;
        String t2 = this.tag;
        Boolean granted = (Boolean) t;
        if (granted) {
            LogUtils.info("bridge", "允许权限");
            // Options match QrScanPermissionCallback: QRCodeActivity as f, SCAN_CAMERA_ID 0, beep
            // on, barcode image off, g 101.
            final c.c.c.v.a.a_2 context = new c.c.c.v.a.a_2((Activity) o.context);
            context.f = QRCodeActivity.class;
            Collection<String> collection = c.c.c.v.a.a_2.a;
            context.e = null;
            Integer i2 = 0;
            context.d.put("SCAN_CAMERA_ID", i2);
            Boolean b2 = Boolean.TRUE;
            context.d.put("BEEP_ENABLED", b2);
            Boolean f2 = Boolean.FALSE;
            context.d.put("BARCODE_IMAGE_ENABLED", f2);
            context.g = 101;
            // The request tag is stored with the options, the same tag the denial reply echoes.
            context.d.put("tag", t2);
            context.a();
        } else {
            LogUtils.info("bridge", "拒绝权限");
            b.u.s.V1((Activity) o.context, "相机");
            // On denial the page still receives nativeScan with success false, the same tag and
            // empty data.
            final JSONObject JSONObject = new JSONObject();
            JSONObject.put("success", false);
            JSONObject.put("tag", t2);
            JSONObject.put("data", "");
            // postEvent here, where QrScanPermissionCallback uses postEventX5 with otherwise
            // identical arguments.
            AppUtils.postEvent(o.webView.getWebView(), "nativeScan", JSONObject.toString(), null, 8);
        }
    }
}
