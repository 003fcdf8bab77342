package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CancelDialogBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView cancelButton;
    public final LinearLayout parentLayout;

    /**
     * The subclass passes slot 2 as the cancel button and slot 1 as the parent layout.
     */
    public CancelDialogBinding(Object obj, View view, int localFieldCount, TextView textView, LinearLayout linearLayout) {
        super(obj, view, localFieldCount);
        this.cancelButton = textView;
        this.parentLayout = linearLayout;
    }
}
