package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import kotlin.jvm.internal.Ref;

// 读取 webView 的 canGoBack() 并写入 canBack。
public final class CaptureCanGoBackTask implements Runnable {

    public final Ref.BooleanRef canBack;
    public final BaseParamsJs owner;

    public CaptureCanGoBackTask(Ref.BooleanRef canBack, BaseParamsJs owner) {
        this.canBack = canBack;
        this.owner = owner;
    }

    @Override
    public void run() {
        Ref.BooleanRef canback = this.canBack;
        BaseParamsJs o = this.owner;
        // The result lands in canBack.element, so that field is only meaningful once this task has
        // run.
        canback.element = o.webView.getWebView().canGoBack();
    }
}
