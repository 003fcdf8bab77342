// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): the base of the
// app's bindings. It maps a layout's views into the slots the bindings read and runs their
// executeBindings again after they are invalidated.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.library.R;

public abstract class ViewDataBinding {
    private final View root;
    /** The binding whose layout includes this one; it runs this binding's rebinds. */
    private ViewDataBinding containingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules the pending bindings on the root's thread, or on the including binding's. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
        } else {
            root.post(this::executePendingBindings);
        }
    }

    /** Makes this binding the one that runs the rebinds of an included layout's binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        included.containingBinding = this;
    }

    /**
     * Walks the view tree under root and returns numBindings slots: root in slot 0, a view tagged
     * "binding_N" in slot N, a view whose id viewsWithIds maps in that slot, and the binding of
     * each layout that includes lists for a mapped view in the slot it names. The roots of other
     * bindings (custom views that bind their own layout) are left out with their children.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && view.getTag(R.id.dataBinding) != null) {
            return;
        }
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index < 0 || includes == null || !bindInclude(bindingComponent, child, bindings, includes, index)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child into its slot if it is the root ("layout/NAME_0") of a layout included at index. */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings, IncludedLayouts includes, int index) {
        String[] layouts = includes.layouts[index];
        Object tag = child.getTag();
        if (layouts == null || !(tag instanceof String) || !((String) tag).startsWith("layout")) {
            return false;
        }
        for (int k = 0; k < layouts.length; k++) {
            if (((String) tag).endsWith("/" + layouts[k] + "_0")) {
                bindings[includes.indexes[index][k]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
                return true;
            }
        }
        return false;
    }

    /** For each slot, the layouts included under the view in that slot, their slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
