/*
 * Abstract data-binding base for activity_main_x5. It has the same six views as the activity_main
 * binding: a root constraint layout holding a title, a web container, an address frame with its
 * text, and a container for the welcome include. The fields are final and set once by the
 * generated subclass. inflate builds the binding with no parent and without attaching, so the
 * caller must place the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.Title;

import mbtrip.mbcloud.com.R;

public abstract class MainActivityX5Binding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final FrameLayout address;
    public final TextView addressText;
    public final FrameLayout welcomeContainer;
    public final Title title;
    public final FrameLayout webContainer;
    public final ConstraintLayout rootLayout;

    public MainActivityX5Binding(Object obj, View view, int localFieldCount, FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2, Title title, FrameLayout frameLayout3, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.address = frameLayout;
        this.addressText = textView;
        this.welcomeContainer = frameLayout2;
        this.title = title;
        this.webContainer = frameLayout3;
        this.rootLayout = constraintLayout;
    }

    public static MainActivityX5Binding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes stay unresolved until the view is added to
        // a container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main_x5, null, false);
    }
}
