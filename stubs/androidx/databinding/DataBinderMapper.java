// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): maps a layout id
// and its inflated views to the binding class of that layout.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the libraries this one depends on. */
    public abstract List<DataBinderMapper> collectDependencies();

    /** The binding for a layout with one root view, or null if the layout is not mapped here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merged layout with several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);
}
