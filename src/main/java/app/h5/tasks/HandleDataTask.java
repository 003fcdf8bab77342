package app.h5.tasks;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies data to the clipboard.
 */
public final class HandleDataTask implements Runnable {
    public final String data;

    public HandleDataTask(String str) {
        this.data = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.data;
        // A null data throws here, before anything is copied.
        Intrinsics.checkNotNullParameter(str, "$data");
        AppUtils.copyToClipboard(str);
    }
}
