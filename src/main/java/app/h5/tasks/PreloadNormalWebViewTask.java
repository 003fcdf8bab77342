/*
 * Preloads a page by creating a NormalWebView on the owner's context, starting its load of url,
 * and storing it in the shared BrowserState.webViewCache under that url.
 */
package app.h5.tasks;

import com.meldatro.h5app.method.BaseParamsJs;
import com.meldatro.h5app.webview.NormalWebView;

import java.util.HashMap;

import app.init.BrowserState;

// 按 url 预加载 NormalWebView 并放入缓存，已缓存时跳过。
public final class PreloadNormalWebViewTask implements Runnable {

    public final String url;
    public final BaseParamsJs owner;

    public PreloadNormalWebViewTask(String url, BaseParamsJs owner) {
        this.url = url;
        this.owner = owner;
    }

    @Override
    public void run() {
        String str = url;
        BaseParamsJs o = owner;
        HashMap<String, NormalWebView> hashMap = BrowserState.webViewCache;
        // A url that already maps to a non-null view returns early, so running this twice for one
        // url builds only one view.
        if (hashMap.get(str) != null) {
            return;
        }
        NormalWebView normalWebView = new NormalWebView(o.context);
        normalWebView.startLoad(str, null, null);
        hashMap.put(str, normalWebView);
    }
}
