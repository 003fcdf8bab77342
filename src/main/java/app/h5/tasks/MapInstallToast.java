/*
 * Shows a failure toast on the JsBridge host's context telling the user to install a map app. Like
 * the other toast tasks, it only reads the host's context.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class MapInstallToast implements Runnable {
    public final JsBridge host;

    public MapInstallToast(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        ToastUtils.showLoadingToast(jsBridge.context, "请安装地图应用", R.mipmap.ic_load_fail);
    }
}
