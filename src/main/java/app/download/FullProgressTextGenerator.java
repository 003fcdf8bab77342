/*
 * Progress-bar label generator that ignores the bar's value and maximum and always returns 100%.
 * It holds no state, so the single shared INSTANCE serves every caller.
 */
package app.download;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.meldatro.h5app.activity.DownLoadFileActivity;

public final class FullProgressTextGenerator implements QMUIProgressBar.QMUIProgressBarTextGenerator {
    public static final FullProgressTextGenerator INSTANCE = new FullProgressTextGenerator();

    @Override
    public final String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
        int flag = DownLoadFileActivity.FLAG;
        return "100%";
    }
}
