// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): inflates a
// layout and asks the generated mapper for the binding of its views.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout and returns its binding, or null for a layout that no mapper knows.
     * When the views go into parent, the added ones are bound: one root alone, several (a merge
     * layout) together.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean attached = parent != null && attachToParent;
        int start = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attached) {
            return bind(null, view, layoutId);
        }
        int count = parent.getChildCount() - start;
        if (count == 1) {
            return bind(null, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return (T) mapper.getDataBinder(null, views, layoutId);
    }

    /** Binds an inflated root view of the layout; ViewDataBinding uses it for included layouts. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
