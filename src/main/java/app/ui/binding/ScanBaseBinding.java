/*
 * Abstract base for scan-screen bindings that holds the barcode scanner view and an image view as
 * final fields. Both are set once, from the views a subclass such as CustomScanBinding has mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ScanBaseBinding extends ViewDataBinding {
    public final DecoratedBarcodeView barcodeView;

    public final ImageView imageView;

    public static final int NONE = 0;

    public ScanBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                           DecoratedBarcodeView barcodeView, ImageView imageView) {
        // localFieldCount is the number of observable fields tracked; CustomScanBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.barcodeView = barcodeView;
        this.imageView = imageView;
    }


}
