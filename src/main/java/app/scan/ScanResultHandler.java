/*
 * Replaces the scanner's default result delivery. When a barcode is decoded, the owning activity
 * is closed with a result chosen by the host's returnCodeOnly flag. Without a host, a decoded
 * result is dropped and the activity stays open.
 */
package app.scan;

import android.app.Activity;
import android.content.Intent;

import app.download.QRCodePermissionCallback;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kotlin.jvm.internal.Intrinsics;

public class ScanResultHandler extends CaptureManager {

    public ScanHost host;

    public ScanResultHandler(Activity activity, DecoratedBarcodeView barcodeScannerView) {
        super(activity, barcodeScannerView);
    }

    @Override
    public void returnResult(BarcodeResult result) {
        ScanHost host = this.host;
        if (host != null) {
            String code = result.getText();
            // The host is expected to be a QRCodePermissionCallback; any other ScanHost type fails
            // this cast.
            QRCodePermissionCallback callback = (QRCodePermissionCallback) host;
            boolean returnCodeOnly = callback.returnCodeOnly;
            Activity activity = callback.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (returnCodeOnly) {
                // Hand back only the scanned code
                activity.setResult(101, new Intent().putExtra("QRCode", code));
                activity.finish();
            } else {
                Intrinsics.checkNotNullExpressionValue(code, "it");
                // The "tag" extra from the launching intent is passed back unchanged, or null when
                // it is absent, under result code 102 with success set.
                String tag = activity.getIntent().getStringExtra("tag");
                Intent intent = new Intent();
                intent.putExtra("data", code);
                intent.putExtra("tag", tag);
                intent.putExtra("success", true);
                activity.setResult(102, intent);
                activity.finish();
            }
        }
    }

    /**
     * It has no methods and only marks the type that may be stored in host.
     */
    public interface ScanHost {
    }
}
