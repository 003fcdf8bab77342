/*
 * Shows a failure toast on the JsBridge host's context saying WeChat actions are not supported in
 * this environment. WeChatUnsupportedTip is its twin for BaseParamsJs hosts.
 */
package app.h5.tasks;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatUnsupportedHostTip implements Runnable {
    public final JsBridge host;

    public WeChatUnsupportedHostTip(JsBridge jsBridge) {
        this.host = jsBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsBridge jsBridge = this.host;
        Intrinsics.checkNotNullParameter(jsBridge, "this$0");
        ToastUtils.showLoadingToast(jsBridge.context, "该环境暂不支持微信操作", R.mipmap.ic_load_fail);
    }
}
