package app.download;

import android.view.View;

import com.meldatro.h5app.activity.QRCodeActivity;

/**
 * Every click it receives goes to the activity's onBackPressed, the same path as the system back
 * key.
 */
public final class QRCodeBackClickListener implements View.OnClickListener {
    public final QRCodeActivity activity;

    public QRCodeBackClickListener(QRCodeActivity qRCodeActivity) {
        this.activity = qRCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        QRCodeActivity qRCodeActivity = this.activity;
        int flag = QRCodeActivity.INITIAL_FLAG;
        e.n.b.d_2.e(qRCodeActivity, "this$0");
        qRCodeActivity.onBackPressed();
    }
}
