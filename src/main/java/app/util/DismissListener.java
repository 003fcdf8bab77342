package app.util;

/**
 * Shared stateless listener that only dismisses the dialog; the button index is ignored.
 */
public final class DismissListener implements c.g.a.k.g.f_2.a_2 {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void a(c.g.a.k.g.b_2 dialog, int i) {
        dialog.dismiss();
    }
}
