/*
 * Click listener that forwards a click on its view to the captured QRCodeActivity's onBackPressed,
 * so the view acts like the system back action. The clicked view itself is never read.
 */
package app.download;

import android.view.View;

import com.meldatro.h5app.activity.QRCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QRCodeBackClickListener implements View.OnClickListener {
    public final QRCodeActivity activity;

    public QRCodeBackClickListener(QRCodeActivity qRCodeActivity) {
        this.activity = qRCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        QRCodeActivity qRCodeActivity = this.activity;
        int flag = QRCodeActivity.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(qRCodeActivity, "this$0");
        qRCodeActivity.onBackPressed();
    }
}
