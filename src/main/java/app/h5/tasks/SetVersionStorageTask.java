/*
 * Writes the given version string into the host web view's localStorage under the key version,
 * using a setItem script. The value is escaped first so it stays one JavaScript string literal.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SetVersionStorageTask implements Runnable {
    public final BaseParamsJs host;
    public final String version;

    public SetVersionStorageTask(BaseParamsJs baseParamsJs, String str) {
        this.host = baseParamsJs;
        this.version = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseParamsJs baseParamsJs = this.host;
        String str = this.version;
        Intrinsics.checkNotNullParameter(baseParamsJs, "this$0");
        Intrinsics.checkNotNullParameter(str, "$v");
        baseParamsJs.webView.getWebView().evaluateJavascript("window.localStorage.setItem('version'," + toJsString(str) + ");", null);
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e || c == '<' || c == '>') {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
