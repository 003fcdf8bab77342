package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.Title;

import mbtrip.mbcloud.com.R;

/**
 * Concrete binding for activity_main_x5 that nests the welcome layout's binding. mapBindings fills
 * seven slots from the include table and the id map, and the private constructor casts them into
 * the base fields and welcomeInclude. Each binding-cycle override handles this binding's
 * dirtyFlags and then forwards to the include, so both are invalidated, checked and executed
 * together. invalidateAll runs from the constructor and dereferences welcomeInclude, as do the
 * other overrides, so the include must have been found.
 */
public class MainActivityX5BindingImpl extends MainActivityX5Binding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, so the outer binding stays pending until executeBindings first clears it.
     */
    public long dirtyFlags = -1;
    public final IncludeWelcomeBinding welcomeInclude;

    static {
        // Seven slots: the root at 0, the welcome container at 1, the include at 2, and the mapped
        // title, web container, address and address text at 3 to 6.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        // the view at index 1 hosts the activity_welcome include bound at index 2
        includedLayouts.layouts[1] = new String[]{"activity_welcome"};
        includedLayouts.indexes[1] = new int[]{2};
        includedLayouts.layoutIds[1] = new int[]{R.layout.activity_welcome};
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        viewIdMap.put(R.id.webContainer, 4);
        viewIdMap.put(R.id.address, 5);
        viewIdMap.put(R.id.address_text, 6);
    }

    public MainActivityX5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }

    private MainActivityX5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the constructor's parameter order: address from slot 5, address text
        // from 6, welcome container from 1, title from 3, web container from 4 and root from 0.
        super(bindingComponent, view, 0, (FrameLayout) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[1], (Title) bindings[3], (FrameLayout) bindings[4], (ConstraintLayout) bindings[0]);
        this.welcomeContainer.setTag(null);
        IncludeWelcomeBinding includeWelcomeBinding = (IncludeWelcomeBinding) bindings[2];
        // Must be set before invalidateAll below, which calls into this field.
        this.welcomeInclude = includeWelcomeBinding;
        // link the included binding back to this one
        if (includeWelcomeBinding != null) {
            setContainedBinding(includeWelcomeBinding);
        }
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The include's pending bindings run every time this binding executes, after its own flags
        // are cleared.
        this.welcomeInclude.executePendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under its lock. The include is asked only after
            // the lock is released, so the two locks are never held together.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.welcomeInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Forwarding the invalidation keeps the include in step with this binding. requestRebind
        // follows only once both sets of flags are raised.
        this.welcomeInclude.invalidateAll();
        requestRebind();
    }
}
