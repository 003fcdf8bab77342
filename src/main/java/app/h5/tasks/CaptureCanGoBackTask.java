package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

// 读取 webView 的 canGoBack() 并写入 canBack。
public final class CaptureCanGoBackTask implements Runnable {

    public final e.n.b.f_2 canBack;
    public final BaseParamsJs owner;

    public CaptureCanGoBackTask(e.n.b.f_2 canBack, BaseParamsJs owner) {
        this.canBack = canBack;
        this.owner = owner;
    }

    @Override
    public void run() {
        e.n.b.f_2 canback = this.canBack;
        BaseParamsJs o = this.owner;
        // The result lands in canBack.a, so that field is only meaningful once this task has run.
        canback.a = o.webView.getWebView().canGoBack();
    }
}
