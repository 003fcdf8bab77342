/*
 * Concrete binding for the platform-WebView preview layout, parallel to TbsWebPreviewBinding. The
 * same ids map into the same five slots and are passed in the same order to WebBaseBinding. With
 * no bound expressions, its dirty flag only tracks requested rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.QMUIEmptyView;

import mbtrip.mbcloud.com.R;

public class WebPreviewBinding extends WebBaseBinding {


    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web, 1);
        sViewsWithIds.put(R.id.previewView, 2);
        sViewsWithIds.put(R.id.emptyv, 3);
        sViewsWithIds.put(R.id.progressBar, 4);

    }

    public WebPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 3, 2, 4, 1 to match WebBaseBinding's parameters: empty view, frame,
        // progress bar, web view.
        super(bindingComponent, root, 0, (QMUIEmptyView) bindings[3], (android.widget.FrameLayout)
                bindings[2], (android.widget.ProgressBar) bindings[4], (WebView) bindings[1]); //webview
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging root with this binding lets the data-binding library find the binding from the
        // view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0l) {
                return true;
            }
        }
        return false;
    }


}
