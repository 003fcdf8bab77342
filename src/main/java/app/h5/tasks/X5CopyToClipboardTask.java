/*
 * Copies the captured text to the clipboard through AppUtils when run. A null text throws in the
 * null check before any copy happens.
 */
package app.h5.tasks;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class X5CopyToClipboardTask implements Runnable {
    public final String data;

    public X5CopyToClipboardTask(String str) {
        this.data = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.data;
        Intrinsics.checkNotNullParameter(str, "$data");
        AppUtils.copyToClipboard(str);
    }
}
