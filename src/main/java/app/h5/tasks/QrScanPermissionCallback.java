/*
 * Handles the camera permission result for a scan requested through a JsBridge owner, and carries
 * the caller's tag through both outcomes. On a grant it configures a ZXing IntentIntegrator and
 * starts the scanner, with the tag added to the scan intent as an extra. On a refusal it shows the
 * camera refusal dialog and posts a nativeScan event to the page with success false, the same tag
 * and empty data. RequestCameraScanTask subscribes it to an RxPermissions camera request.
 */
package app.h5.tasks;

import android.app.Activity;

import com.meldatro.h5app.activity.QRCodeActivity;

import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.LogUtils;
import app.util.LocationUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

// 相机权限结果：允许时打开 QRCodeActivity 扫码，拒绝时提示并向页面回传 nativeScan 失败结果。
public final class QrScanPermissionCallback implements Consumer {

    public final JsBridge owner;
    /**
     * The page's tag, passed unchanged into the scan intent or the failure JSON.
     */
    public final String tag;

    public QrScanPermissionCallback(JsBridge owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void accept(Object t) throws JSONException {
        JsBridge o = this.owner;
        String t2 = this.tag;
        Boolean granted = (Boolean) t;
        if (granted) {
            LogUtils.info("bridge", "允许权限");
            // Options: QRCodeActivity as the capture activity, camera 0, beep on, barcode image
            // off, request code 101.
            IntentIntegrator integrator = new IntentIntegrator((Activity) o.context);
            integrator.setCaptureActivity(QRCodeActivity.class);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setCameraId(0);
            integrator.setBeepEnabled(true);
            integrator.setBarcodeImageEnabled(false);
            // The scan result comes back through the activity's result callback under request code
            // 101, so the code that handles the result must check for that code.
            integrator.setRequestCode(101);
            integrator.addExtra("tag", t2);
            integrator.initiateScan();
        } else {
            LogUtils.info("bridge", "拒绝权限");
            LocationUtilsKt.showPermissionRefusedDialog((Activity) o.context, "相机");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("success", false);
            jSONObject.put("tag", t2);
            jSONObject.put("data", "");
            // This posts through postEventX5; the BaseParamsJs variant posts the same payload
            // through postEvent.
            AppUtils.postEventX5(o.webView.getWebView(), "nativeScan", jSONObject.toString(), null);
        }
    }
}
