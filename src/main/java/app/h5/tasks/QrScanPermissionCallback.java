package app.h5.tasks;

import android.app.Activity;

import com.meldatro.h5app.activity.QRCodeActivity;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import app.h5.core.util.AppUtils;
import app.util.LogUtils;

// 相机权限结果：允许时打开 QRCodeActivity 扫码，拒绝时提示并向页面回传 nativeScan 失败结果。
public final class QrScanPermissionCallback implements d.a.a.e.b_2 {

    public final JsBridge owner;
    public final String tag;

    public QrScanPermissionCallback(JsBridge owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void a(Object t) throws JSONException {
        JsBridge o = this.owner;
        String t2 = this.tag;
        Boolean granted = (Boolean) t;
        if (granted) {
            LogUtils.info("bridge", "允许权限");
            // Options: QRCodeActivity as f, SCAN_CAMERA_ID 0, BEEP_ENABLED true,
            // BARCODE_IMAGE_ENABLED false, g 101.
            c.c.c.v.a.a_2 context = new c.c.c.v.a.a_2((Activity) o.context);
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
            // The request tag goes into the options, as it does into the denial reply.
            context.d.put("tag", t2);
            context.a();
        } else {
            LogUtils.info("bridge", "拒绝权限");
            b.u.s.V1((Activity) o.context, "相机");
            // Denial still answers the page: nativeScan with success false, the same tag and empty
            // data.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("success", false);
            jSONObject.put("tag", t2);
            jSONObject.put("data", "");
            // postEventX5 for a JsBridge owner; QrScanPermissionWebCallback sends this payload
            // through postEvent.
            AppUtils.postEventX5(o.webView.getWebView(), "nativeScan", jSONObject.toString(), null, 8);
        }
    }
}
