package app.util;

public final class ExitAppListener implements c.g.a.k.g.f_2.a_2 {
    public static final ExitAppListener INSTANCE = new ExitAppListener();

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        dialog.dismiss();
        // Clears the current activity reference, then ends the process with status 0.
        AppUtils.currentActivity = null;
        System.exit(0);
    }
}
