/*
 * Abstract data-binding base for the dialog_bottom layout. It exposes the cancel text view and the
 * parent layout as final fields, which the generated subclass constructor fills exactly once. The
 * static inflate helper goes through DataBindingUtil, which creates the binding registered for
 * that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

public abstract class CancelDialogBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView cancelButton;
    public final LinearLayout parentLayout;

    public CancelDialogBinding(Object obj, View view, int localFieldCount, TextView textView, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.cancelButton = textView;
        this.parentLayout = linearLayout;
    }

    /** Inflates dialog_bottom and binds it. */
    public static CancelDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_bottom, root, attachToRoot);
    }
}
