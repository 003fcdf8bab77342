package app.h5.tasks;


import java.util.List;

import kotlin.jvm.internal.Ref;
import app.util.LocationUtilsKt;

/**
 * Hands pNameList to showBottomList with a MapNavigationAction built from the same list, owner,
 * both ObjectRef values and key.
 */
public final class SortPackageListTask implements Runnable {

    public final List pNameList;
    public final JsBridge owner;
    public final Ref.ObjectRef gpsBaiDu;
    public final String key;
    public final Ref.ObjectRef gps;

    public SortPackageListTask(List pNameList, JsBridge owner, Ref.ObjectRef gpsBaiDu, String key, Ref.ObjectRef gps) {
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
        Ref.ObjectRef gpsBaiDu = this.gpsBaiDu;
        String str = this.key;
        Ref.ObjectRef gps = this.gps;
        // The same list instance goes to showBottomList and into the action.
        LocationUtilsKt.showBottomList(list, new MapNavigationAction(list, o, gpsBaiDu, str, gps));
    }
}
