package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the back button and title view. Subclasses supply both from their own mapped views.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {


    public final ImageView backButton;

    public final TextView titleView;

    public static final int NONE = 0;

    public TitleBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                            ImageView backButton, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
    }


}
