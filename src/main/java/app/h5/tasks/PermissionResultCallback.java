package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.LogUtils;
import app.util.LocationUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

public final class PermissionResultCallback implements Consumer {
    public final BaseParamsJs owner;

    @Override
    public final void accept(Object result) {
        BaseParamsJs owner = this.owner;
        // Unboxing throws on a null or non-Boolean result; only true calls startLocation on the web
        // view.
        Boolean granted = (Boolean) result;
        if (granted) {
            LocationUtilsKt.startLocation(owner.webView);
            LogUtils.info("devlog", "允许权限");
        } else {
            LogUtils.info("devlog", "拒绝权限");
        }

    }

    public PermissionResultCallback(BaseParamsJs owner) {
        this.owner = owner;
    }
}
