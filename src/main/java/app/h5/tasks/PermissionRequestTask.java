/*
 * Asks the user through RxPermissions for coarse and fine location, storage read and write, and
 * phone state. It hands the single Boolean result, which is true only when every listed permission
 * is granted, to PermissionResultHandler. Any exception thrown while building or subscribing the
 * request is logged and swallowed.
 */
package app.h5.tasks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meldatro.h5app.base.BaseActivity;
import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class PermissionRequestTask implements Runnable {
    public final BaseParamsJs host;

    public PermissionRequestTask(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        try {
            Context context = baseParamsJs.context;
            // Other context types skip the request entirely, so no result callback runs.
            if (context instanceof BaseActivity) {
                // Errors in the stream go to RxJava's missing-error handler rather than to the
                // catch below, and completion does nothing.
                new RxPermissions((FragmentActivity) context).request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").subscribe(new PermissionResultHandler(baseParamsJs), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            }
        } catch (Exception e) {
            LogUtils.error("qzx", Intrinsics.stringPlus("[【原生】【RxPermissions】错误]", e));
        }
    }
}
