/*
 * Data-binding class for a scan layout. It maps the layout's views into an array, hands the
 * barcode view and left icon to ScanBaseBinding, and tags the root so the binding can be found
 * from it. No expressions are bound, so the dirty flag is its only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

public class CustomScanBinding extends ScanBaseBinding {
    /**
     * Id-to-slot map for mapBindings: slot 1 is the barcode view and slot 2 the left icon, while
     * slot 0 holds the root FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means a rebind is pending. The starting -1 already counts; invalidateAll sets 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    // views
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dbv_custom, 1);
        sViewsWithIds.put(R.id.img_left_icon, 2);

    }

    public CustomScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CustomScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.journeyapps.barcodescanner.DecoratedBarcodeView)
                bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0]; //framelayout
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
