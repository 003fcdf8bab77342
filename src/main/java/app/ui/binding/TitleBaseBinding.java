/*
 * Abstract base for title bar bindings that holds the back button and title text view as final
 * fields. Its static inflate builds a binding from the title layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mbtrip.mbcloud.com.R;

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

    /**
     * Inflates the title layout and returns its binding. With attachToRoot false, root only
     * supplies layout parameters.
     */
    public static TitleBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.title, root, attachToRoot);
    }


}
