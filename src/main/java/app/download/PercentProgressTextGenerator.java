/*
 * Progress-bar label generator that returns the percent fixed at construction followed by a
 * percent sign. It ignores the bar's live value and maximum, so a generator built with 42 labels
 * the bar 42% whatever the bar holds.
 */
package app.download;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.meldatro.h5app.activity.DownLoadFileActivity;

public final class PercentProgressTextGenerator implements QMUIProgressBar.QMUIProgressBarTextGenerator {
    public final int percent;

    public PercentProgressTextGenerator(int percent) {
        this.percent = percent;
    }

    @Override
    public final String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
        int percent = this.percent;
        int flag = DownLoadFileActivity.FLAG;
        return percent + "%";
    }
}
