/*
 * Shows a failure toast on a BaseParamsJs host's context saying WeChat actions are unsupported in
 * this environment. It matches WeChatUnsupportedHostTip, which reads the context from a JsBridge
 * host.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import app.util.ToastUtils;
import mbtrip.mbcloud.com.R;

import kotlin.jvm.internal.Intrinsics;

public final class WeChatUnsupportedTip implements Runnable {
    public final BaseParamsJs host;

    public WeChatUnsupportedTip(BaseParamsJs baseParamsJs) {
        this.host = baseParamsJs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        ToastUtils.showLoadingToast(baseParamsJs.context, "该环境暂不支持微信操作", R.mipmap.ic_load_fail);
    }
}
