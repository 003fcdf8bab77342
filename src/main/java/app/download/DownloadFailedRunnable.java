/*
 * Restores the download screen after a failed download. It shows a toast with the failure icon,
 * brings the start button back with a retry label, and hides both the progress bar and the
 * progress text. It only touches views reached through the activity's binding, so it has to run on
 * the thread that owns those views.
 */
package app.download;

import android.widget.Button;
import android.widget.TextView;

import app.util.ToastUtils;

import com.meldatro.h5app.activity.DownLoadFileActivity;

import kotlin.jvm.internal.Intrinsics;

import mbtrip.mbcloud.com.R;

public final class DownloadFailedRunnable implements Runnable {
    public final DownLoadFileActivity activity;

    public DownloadFailedRunnable(DownLoadFileActivity downLoadFileActivity) {
        this.activity = downLoadFileActivity;
    }

    @Override
    public final void run() {
        DownLoadFileActivity downLoadFileActivity = this.activity;
        // Kotlin null check on the captured activity. A null activity throws here, before any view
        // changes.
        Intrinsics.checkNotNullParameter(downLoadFileActivity, "this$0");
        ToastUtils.showLoadingToast(downLoadFileActivity, "下载失败，请重试", R.mipmap.ic_load_fail);
        int flag = DownLoadFileActivity.FLAG;
        Button startButton = downLoadFileActivity.getBinding().startButton;
        // 0 is View.VISIBLE and 8 is View.GONE. These are the same constants ShowProgressRunnable
        // uses to move the screen back into the running state.
        startButton.setVisibility(0);
        startButton.setText("重试");
        downLoadFileActivity.getBinding().progressBar.setVisibility(8);
        TextView textView = downLoadFileActivity.getBinding().progressText;
        textView.setVisibility(8);
        textView.setText("");
    }
}
