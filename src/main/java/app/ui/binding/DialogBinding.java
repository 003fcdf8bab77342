package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

/**
 * View handles for the update dialog (dialog_update), filled once by LoadingPageBinding. Some
 * views serve under a second name: the retry button shows the failure message, the progress text
 * is the status view that download callbacks post to, and the install button is the one the
 * finished state shows.
 */
public abstract class DialogBinding extends ViewDataBinding {
    public final ImageView cancel;
    public final TextView confirm;
    public final TextView content;
    public final TextView install;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView tvRetry;
    public final View buttonLayout;
    public final TextView messageText;
    public final View status;
    public final View loadingView;
    public final View loadingTextView;
    public final View loadingHintView;
    public final View finishedView;

    /**
     * Arguments come in the layout's id order: cancel, confirm, container, content, img, install,
     * progress, tip, tv_progress, tv_retry.
     */
    public DialogBinding(Object obj, View view, int localFieldCount, ImageView cancel, TextView confirm, ConstraintLayout container, TextView content, ImageView img, TextView install, ProgressBar progress, TextView tip, TextView tvProgress, TextView tvRetry) {
        super(obj, view, localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.install = install;
        this.progressBar = progress;
        this.progressText = tvProgress;
        this.tvRetry = tvRetry;
        this.buttonLayout = install;
        this.messageText = tvRetry;
        this.status = tvProgress;
        this.loadingView = progress;
        this.loadingTextView = tvProgress;
        this.loadingHintView = confirm;
        this.finishedView = install;
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_update, root, attachToRoot);
    }
}
