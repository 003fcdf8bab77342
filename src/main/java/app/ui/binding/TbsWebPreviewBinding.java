/*
 * Concrete binding for a layout holding an X5 WebView, a preview frame, an empty-state view and a
 * progress bar. It maps them by id into an array and passes them to TbsWebBaseBinding. No
 * expressions are bound, so the dirty flag only records whether a rebind was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.meldatro.h5app.view.QMUIEmptyView;

import mbtrip.mbcloud.com.R;

public class TbsWebPreviewBinding extends TbsWebBaseBinding {


    /**
     * Filled by the static block at the end of the class. Class initialization finishes before any
     * constructor runs, so mapBindings sees it populated.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    // views
    public final android.widget.FrameLayout mboundView0;

    public TbsWebPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the web view, preview frame, empty view and progress bar
        // at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TbsWebPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes empty view, frame, progress bar and web view in that order,
        // so slots are passed as 3, 2, 4, 1.
        super(bindingComponent, root, 0, (QMUIEmptyView) bindings[3], (android.widget.FrameLayout)
                bindings[2], (android.widget.ProgressBar) bindings[4], (WebView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web, 1);
        sViewsWithIds.put(R.id.previewView, 2);
        sViewsWithIds.put(R.id.emptyv, 3);
        sViewsWithIds.put(R.id.progressBar, 4);

    }
}
