package app.download;

import app.scan.ScanResultHandler;

import com.meldatro.h5app.activity.QRCodeActivity;

/**
 * Carries whether only the scanned code is returned, and the activity, as a ScanHost. It declares
 * no methods of its own.
 */
public final class QRCodePermissionCallback implements ScanResultHandler.ScanHost {
    public final QRCodeActivity activity;
    public final boolean returnCodeOnly;

    public QRCodePermissionCallback(boolean returnCodeOnly, QRCodeActivity qRCodeActivity) {
        this.returnCodeOnly = returnCodeOnly;
        this.activity = qRCodeActivity;
    }
}
