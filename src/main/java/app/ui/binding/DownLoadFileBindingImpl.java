package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.meldatro.h5app.view.Title;

import mbtrip.mbcloud.com.R;

/**
 * Concrete binding for the download screen layout. Its static map assigns six layout ids to slots
 * 1 to 6 of the array that mapBindings fills, with slot 0 as the root constraint layout. The
 * private constructor casts each slot into the matching base field. No variables are bound, so
 * dirtyFlags alone tracks pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
public class DownLoadFileBindingImpl extends DownLoadFileBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with all bits set, so a pending rebind is reported until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        viewIdMap.put(R.id.imageView, 2);
        viewIdMap.put(R.id.textView2, 3);
        viewIdMap.put(R.id.startDownLoad, 4);
        viewIdMap.put(R.id.circleProgressBar, 5);
        viewIdMap.put(R.id.detProcess, 6);
    }

    public DownLoadFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 slots: the root at 0 and the six mapped views at 1 through 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private DownLoadFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are read in the constructor's parameter order, not in slot order. Following
        // the map, 5 is circleProgressBar, 6 detProcess, 2 imageView, 4 startDownLoad, 3 textView2
        // and 1 title.
        super(bindingComponent, view, 0, (QMUIProgressBar) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (QMUIRoundButton) bindings[4], (TextView) bindings[3], (Title) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tag the root carried in the inflated layout.
        constraintLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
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
        requestRebind();
    }
}
