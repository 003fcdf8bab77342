package app.h5.tasks;

import com.meldatro.h5app.webview.X5WebView;

import java.util.HashMap;

import app.init.BrowserState;

// 按 url 预加载 X5WebView 并放入缓存，已缓存时跳过。
public final class PreloadX5WebViewTask implements Runnable {

    public final String url;
    public final JsBridge owner;

    public PreloadX5WebViewTask(String url, JsBridge owner) {
        this.url = url;
        this.owner = owner;
    }

    @Override
    public void run() {
        String str = url;
        JsBridge o = owner;
        HashMap<String, X5WebView> hashMap = BrowserState.x5WebViewCache;
        // Skip when the url already maps to a non-null view, so repeated preloads keep the first
        // X5WebView.
        if (hashMap.get(str) != null) {
            return;
        }
        X5WebView x5WebView = new X5WebView(o.context);
        x5WebView.startLoad(str, null, null);
        // Entries are only added here, never replaced; the web views' exitApp clears the cache.
        hashMap.put(str, x5WebView);
    }
}
