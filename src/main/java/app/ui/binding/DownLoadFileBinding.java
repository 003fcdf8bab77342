/*
 * Abstract data-binding base for the download screen. Its six views are final fields set once by
 * the generated subclass constructor, so any subclass must supply every view there. The start
 * button, progress bar and progress text are the views the download runnables switch between the
 * waiting, running and failed states.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.meldatro.h5app.view.Title;

/**
 * Holds no logic of its own. All binding-cycle behaviour comes from the concrete subclass.
 */
public abstract class DownLoadFileBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final QMUIProgressBar progressBar;
    public final TextView progressText;
    public final ImageView imageView;
    public final QMUIRoundButton startButton;
    public final TextView subtitleText;
    public final Title title;

    public DownLoadFileBinding(Object obj, View view, int localFieldCount, QMUIProgressBar qMUIProgressBar, TextView textView, ImageView imageView, QMUIRoundButton qMUIRoundButton, TextView textView2, Title title) {
        super(obj, view, localFieldCount);
        this.progressBar = qMUIProgressBar;
        this.progressText = textView;
        this.imageView = imageView;
        this.startButton = qMUIRoundButton;
        this.subtitleText = textView2;
        this.title = title;
    }
}
