/*
 * Passes the captured VersionBeanYLData to UpdateManager.showYunlvUpdate on the JsBridge owner's
 * context, using the bean as given with no null or version check here.
 */
package app.h5.tasks;

import com.meldatro.h5app.bean.VersionBeanYLData;

import app.util.UpdateManager;

public final class ShowVersionUpdateTask implements Runnable {

    public final JsBridge owner;
    public final VersionBeanYLData bean;

    public ShowVersionUpdateTask(JsBridge owner, VersionBeanYLData bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        VersionBeanYLData v = this.bean;
        UpdateManager.showYunlvUpdate(o.context, v);
    }
}
