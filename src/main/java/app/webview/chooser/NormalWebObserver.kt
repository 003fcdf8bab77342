/*
 * Load-timeout observer for NormalWebView. onSubscribe disposes any earlier timer and stores the
 * new subscription in mDisposable. Each onNext shows the timeout error page unless progress has
 * reached 100.
 */
package app.webview.chooser

import com.meldatro.h5app.webview.NormalWebView

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 15 秒加载计时：订阅存入 mDisposable（替换上一个计时），到时仍未加载完则显示超时错误页
 */
class NormalWebObserver(private val view: NormalWebView) : Observer<Long> {
    override fun onSubscribe(d: Disposable) {
        view.disposeTimer()
        view.mDisposable = d
    }

    override fun onNext(t: Long) {
        // A finished page makes the tick a no-op. Otherwise loading stops, noError is cleared and
        // the error view replaces the progress bar.
        if (view.webView.progress >= 100) return
        view.webView.stopLoading()
        view.noError = false
        view.binding.emptyView.showError(false, "网页无法打开", "加载超时", "点击重试", RetryClickListener(view))
        view.binding.frameLayout.visibility = android.view.View.VISIBLE
        view.binding.progressBar.visibility = android.view.View.GONE
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
