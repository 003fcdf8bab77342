/*
 * Abstract base for bindings of the X5 web view layout. It holds the layout's empty-state view,
 * frame, progress bar and Tencent WebView as final fields. TbsWebPreviewBinding is the concrete
 * form built from mapped views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.meldatro.h5app.view.QMUIEmptyView;

import mbtrip.mbcloud.com.R;

public abstract class TbsWebBaseBinding extends ViewDataBinding {


    public final QMUIEmptyView emptyView;

    public final FrameLayout frameLayout;

    public final ProgressBar progressBar;

    public final WebView webView;

    public static final int NONE = 0;

    public TbsWebBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                             QMUIEmptyView emptyView, FrameLayout frameLayout, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Inflates the webview_x5 layout through DataBindingUtil and returns its binding typed as this
     * base. attachToRoot decides whether the new view is added to root.
     */
    public static TbsWebBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.webview_x5, root, attachToRoot);
    }
}
