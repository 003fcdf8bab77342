/*
 * Abstract data-binding base for the welcome layout. It adds no view fields of its own, so only
 * the root that ViewDataBinding keeps is reachable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeWelcomeBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public IncludeWelcomeBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
