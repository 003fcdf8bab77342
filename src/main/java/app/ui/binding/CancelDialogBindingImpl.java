/*
 * Concrete binding for dialog_bottom. The static map assigns two layout ids to slots in the array
 * that mapBindings fills from the inflated view; slot 0 is the tagged root. The private
 * constructor casts those slots into the base fields. The layout has no variables, so the binding
 * cycle only moves dirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

public class CancelDialogBindingImpl extends CancelDialogBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until executeBindings
     * first runs.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.parentL, 1);
        viewIdMap.put(R.id.cancel, 2);
    }

    public CancelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private CancelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 holds the cancel view and slot 1 the parent layout, matching the map above. The
        // order is reversed relative to the constructor's parameters.
        super(bindingComponent, view, 0, (TextView) bindings[2], (LinearLayout) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Tagging the root view with this binding lets DataBindingUtil look the binding up again
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Flags are set under the lock before requestRebind, so the scheduled rebind already sees
        // the binding as pending.
        requestRebind();
    }
}
