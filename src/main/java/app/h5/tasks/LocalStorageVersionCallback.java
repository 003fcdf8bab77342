/*
 * Receives a string value through the X5 ValueCallback and shows it in a success toast, after a
 * label about the localStorage version value.
 */
package app.h5.tasks;

import com.tencent.smtt.sdk.ValueCallback;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStorageVersionCallback implements ValueCallback {
    public final JsBridge host;

    public LocalStorageVersionCallback(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        // stringPlus writes a null value as the text null, so a missing value still produces a
        // toast.
        ToastUtils.showLoadingToast(jsBridge.context, Intrinsics.stringPlus("localstorage获取version值的为：", str), R.mipmap.ic_load_suc);
    }
}
