package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.TBSFileView;
import com.meldatro.h5app.view.Title;

import mbtrip.mbcloud.com.R;

/**
 * Concrete binding for the file-view screen. Its static map puts the title in slot 1 and the file
 * view in slot 2 of the array that mapBindings fills, with the root constraint layout in slot 0.
 * The private constructor casts those slots into the base fields. The layout binds no variables,
 * so dirtyFlags is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
public class FileViewBindingImpl extends FileViewBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set, so the binding stays pending until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        viewIdMap.put(R.id.fileView, 2);
    }

    public FileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus the two mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private FileViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The file view is cast from slot 2 and the title from slot 1, matching the map, while the
        // constructor takes them in the opposite order.
        super(bindingComponent, view, 0, (TBSFileView) bindings[2], (Title) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after the root is tagged, so the requested rebind happens on a fully linked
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
