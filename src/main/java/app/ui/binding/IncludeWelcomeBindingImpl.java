/*
 * Concrete binding for the welcome layout, which is included inside both main-screen bindings.
 * Only the root relative layout is captured. dirtyFlags is the whole binding state: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. A
 * parent binding drives these three methods in step with its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class IncludeWelcomeBindingImpl extends IncludeWelcomeBinding {
    /**
     * Starts at -1, with all bits set, so the binding reports pending work until its first
     * executeBindings.
     */
    public long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public IncludeWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Passes null for both the includes and the id map, with a count of 1, so only slot 0, the
        // root, is filled.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private IncludeWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, so the rebind request is made only after the root view points back to this
        // binding.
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
        requestRebind();
    }
}
