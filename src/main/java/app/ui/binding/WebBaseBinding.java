/*
 * Abstract base for bindings of the webview_normal layout. It uses the platform
 * android.webkit.WebView rather than the Tencent one in TbsWebBaseBinding. It holds the
 * empty-state view, frame, progress bar and web view as final fields, and WebPreviewBinding is its
 * concrete form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.QMUIEmptyView;

import mbtrip.mbcloud.com.R;

public abstract class WebBaseBinding extends ViewDataBinding {


    public final QMUIEmptyView emptyView;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    public final WebView webView;

    public static final int NONE = 0;

    public WebBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                          QMUIEmptyView emptyView, FrameLayout frameLayout, ProgressBar progressBar, WebView webView) {
        // WebPreviewBinding passes 0 for localFieldCount, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Inflates webview_normal through DataBindingUtil and returns its binding typed as this base.
     */
    public static WebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.webview_normal, root, attachToRoot);
    }
}
