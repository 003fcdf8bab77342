/*
 * Same event dispatch as DispatchEventJob but for a Tencent X5 WebView: the data is wrapped in an
 * EventBean, serialized with GsonUtils and passed to document.dispatchEvent as a MessageEvent
 * named by eventName.
 */
package app.util;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.meldatro.h5app.bean.EventBean;
import kotlin.jvm.internal.Intrinsics;

public final class X5DispatchEventTask implements Runnable {
    public X5DispatchEventTask(WebView webView, String str, Object obj, ValueCallback valueCallback) {
        this.web = webView;
        this.eventName = str;
        this.data = obj;
        this.callback = valueCallback;
    }

    public final WebView web;
    public final String eventName;
    public final Object data;
    public final ValueCallback callback;

    @Override
    public final void run() {
        WebView webView = this.web;
        String str = this.eventName;
        Object obj = this.data;
        ValueCallback valueCallback = this.callback;
        Intrinsics.checkNotNullParameter(webView, "$web");
        Intrinsics.checkNotNullParameter(str, "$eventName");
        // The callback, which may be null, receives the script's result; the name is placed
        // between single quotes as given.
        webView.evaluateJavascript("document.dispatchEvent(new MessageEvent('" + str + "', " + GsonUtils.toJson(new EventBean(obj)) + "));", valueCallback);
    }
}
