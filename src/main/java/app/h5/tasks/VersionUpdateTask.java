/*
 * Runnable that passes the owner's context and the captured VersionBeanYLData to
 * UpdateManager.showYunlvUpdate when run.
 */
package app.h5.tasks;

import com.meldatro.h5app.bean.VersionBeanYLData;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.UpdateManager;

public final class VersionUpdateTask implements Runnable {
    public final BaseParamsJs owner;
    /**
     * Held from construction and handed on as the same instance at run time; no copy is taken
     * here.
     */
    public final VersionBeanYLData bean;

    @Override
    public final void run() {
        BaseParamsJs owner = this.owner;
        VersionBeanYLData bean = this.bean;
        UpdateManager.showYunlvUpdate(owner.context, bean);
    }

    public VersionUpdateTask(BaseParamsJs owner, VersionBeanYLData bean) {
        this.owner = owner;
        this.bean = bean;
    }
}
