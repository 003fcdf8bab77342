/*
 * Abstract data-binding base for a screen made of a title and a TBSFileView. Both views are final
 * and arrive once through the constructor from the generated subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meldatro.h5app.view.TBSFileView;
import com.meldatro.h5app.view.Title;

public abstract class FileViewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TBSFileView fileView;
    public final Title title;

    public FileViewBinding(Object obj, View view, int localFieldCount, TBSFileView tBSFileView, Title title) {
        super(obj, view, localFieldCount);
        this.fileView = tBSFileView;
        this.title = title;
    }
}
