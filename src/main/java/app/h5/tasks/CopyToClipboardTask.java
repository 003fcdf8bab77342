/*
 * Runnable that copies the string captured at construction to the clipboard through AppUtils when
 * run.
 */
package app.h5.tasks;

import app.util.AppUtils;

public final class CopyToClipboardTask implements Runnable {
    public final String data;

    @Override
    public final void run() {
        final String data = this.data;
        AppUtils.copyToClipboard(data);
    }

    public CopyToClipboardTask(String data) {
        this.data = data;
    }
}
