/*
 * Cancels the shared toast held in ToastUtils.toast when one exists; an exception from cancel is
 * caught and logged so it does not reach the code that ran this.
 */
package app.util;

public final class ToastCancelRunnable implements Runnable {
    public static final ToastCancelRunnable INSTANCE = new ToastCancelRunnable();

    @Override
    public final void run() {
        try {
            android.widget.Toast toast2 = ToastUtils.toast;
            if (toast2 != null) {
                toast2.cancel();
            }
        } catch (Exception unused) {
            LogUtils.error("wby", "loading隐藏失败，activity提前退出");
        }
    }
}
