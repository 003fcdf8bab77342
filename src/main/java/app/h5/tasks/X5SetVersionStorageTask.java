/*
 * Stores the given version in the page's localStorage by evaluating a setItem script in the
 * JsBridge owner's web view, and ignores the result.
 */
package app.h5.tasks;

import org.json.JSONObject;

// 把 version 写入页面 localStorage，值以字符串字面量写进脚本。
public final class X5SetVersionStorageTask implements Runnable {

    public final JsBridge owner;
    public final String version;

    public X5SetVersionStorageTask(JsBridge owner, String version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void run() {
        JsBridge o = this.owner;
        String str = this.version;
        // JSONObject.quote produces a quoted, escaped string literal, so 1.2.3 becomes "1.2.3" and
        // a quote inside the value cannot end the literal early.
        o.webView.getWebView().evaluateJavascript("window.localStorage.setItem('version'," + JSONObject.quote(str) + ");", null);
    }
}
