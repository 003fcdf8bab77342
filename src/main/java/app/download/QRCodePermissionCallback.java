package app.download;

import app.scan.ScanResultHandler;

import com.meldatro.h5app.activity.QRCodeActivity;

/**
 * Carries the permission result and the activity as a ScanHost. It declares no methods of its own.
 */
public final class QRCodePermissionCallback implements ScanResultHandler.ScanHost {
    public final QRCodeActivity activity;
    public final boolean granted;

    public QRCodePermissionCallback(boolean granted, QRCodeActivity qRCodeActivity) {
        this.granted = granted;
        this.activity = qRCodeActivity;
    }
}
