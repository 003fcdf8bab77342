/*
 * Data-binding class for a dialog-style page with an image, tip, content text, confirm, install,
 * retry and cancel controls, and a progress bar with its label. It collects these views by id into
 * an array and passes them to DialogBinding. With no bound expressions, its dirty flag is its only
 * state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

public class LoadingPageBinding extends DialogBinding {


    /**
     * Id-to-slot map for mapBindings; slots 1 to 10 hold the child views and slot 0 the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout mboundView0;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.install, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.cancel, 10);

    }

    public LoadingPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at index 0 plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DialogBinding's parameter order, not slot order: cancel (slot 10) comes
        // first and retry (slot 7) last. A new view must be placed to match that signature.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[5],
                (ConstraintLayout) bindings[2], (android.widget.TextView)
                bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.ProgressBar)
                bindings[8], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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


}
