/*
 * Runnable that shows the captured names as a bottom list through LocationUtilsKt.showBottomList
 * and attaches a MapOpenAction as the list's handler. The two Ref.ObjectRef holders are passed on
 * as references, so MapOpenAction can see values written into them after this task was built.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import java.util.List;

import kotlin.jvm.internal.Ref;
import app.util.LocationUtilsKt;

/**
 * Hands the captured list to showBottomList together with a MapOpenAction built from the same
 * list, owner, name and both location holders.
 */
public final class ShowMapAppListTask implements Runnable {
    /**
     * Used both as the list entries and as MapOpenAction's list, so the two share one List
     * instance.
     */
    public final List names;
    public final BaseParamsJs params;
    public final Ref.ObjectRef gpsBaidu;
    public final String name;
    public final Ref.ObjectRef gps;

    @Override
    public final void run() {
        final List pNameList = this.names;
        final BaseParamsJs owner = this.params;
        final Ref.ObjectRef gpsBaidu = this.gpsBaidu;
        final String name = this.name;
        final Ref.ObjectRef gps = this.gps;
        LocationUtilsKt.showBottomList(pNameList, new MapOpenAction(pNameList, owner, gpsBaidu, name, gps));
    }

    public ShowMapAppListTask(List names, BaseParamsJs params, Ref.ObjectRef gpsBaidu, String name, Ref.ObjectRef gps) {
        this.names = names;
        this.params = params;
        this.gpsBaidu = gpsBaidu;
        this.name = name;
        this.gps = gps;
    }
}
