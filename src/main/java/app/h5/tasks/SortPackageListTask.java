package app.h5.tasks;

import java.util.List;

/**
 * Hands pNameList to b.u.s.S1 with a MapNavigationAction built from the same list, owner, both h_2
 * values and key.
 */
public final class SortPackageListTask implements Runnable {

    public final List pNameList;
    public final JsBridge owner;
    public final e.n.b.h_2 gpsBaiDu;
    public final String key;
    public final e.n.b.h_2 gps;

    public SortPackageListTask(List pNameList, JsBridge owner, e.n.b.h_2 gpsBaiDu, String key, e.n.b.h_2 gps) {
        this.pNameList = pNameList;
        this.owner = owner;
        this.gpsBaiDu = gpsBaiDu;
        this.key = key;
        this.gps = gps;
    }

    @Override
    public void run() {
        List list = this.pNameList;
        JsBridge o = this.owner;
        e.n.b.h_2 gpsBaiDu = this.gpsBaiDu;
        String str = this.key;
        e.n.b.h_2 gps = this.gps;
        // The same list instance goes to S1 and into the action.
        b.u.s.S1(list, new MapNavigationAction(list, o, gpsBaiDu, str, gps));
    }
}
