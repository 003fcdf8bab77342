/*
 * Puts the download screen into its running state for one progress update. It hides the start
 * button, shows the progress bar at the given value, and shows the detail text. Each update
 * installs a fresh PercentProgressTextGenerator holding the same value, because a generator keeps
 * a fixed percent; reusing an old one would leave a stale label. DownloadFailedRunnable reverses
 * these visibility changes.
 */
package app.download;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.meldatro.h5app.activity.DownLoadFileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowProgressRunnable implements Runnable {
    public final DownLoadFileActivity activity;
    public final String detailText;
    public final int progress;

    public ShowProgressRunnable(DownLoadFileActivity downLoadFileActivity, int progress, String detailText) {
        this.activity = downLoadFileActivity;
        this.progress = progress;
        this.detailText = detailText;
    }

    @Override
    public final void run() {
        DownLoadFileActivity downLoadFileActivity = this.activity;
        int progress = this.progress;
        String detailText = this.detailText;
        int flag = DownLoadFileActivity.FLAG;
        Intrinsics.checkNotNullParameter(downLoadFileActivity, "this$0");
        // detailText must be non-null here, even though the progress value itself is not
        // range-checked.
        Intrinsics.checkNotNullParameter(detailText, "$detstr");
        downLoadFileActivity.getBinding().startButton.setVisibility(8);
        QMUIProgressBar progressBar = downLoadFileActivity.getBinding().progressBar;
        progressBar.setVisibility(0);
        // The false argument turns animation off, so each update jumps straight to its value.
        progressBar.setProgress(progress, false);
        progressBar.setQMUIProgressBarTextGenerator(new PercentProgressTextGenerator(progress));
        TextView textView = downLoadFileActivity.getBinding().progressText;
        textView.setVisibility(0);
        textView.setText(detailText);
    }
}
