/*
 * Counterpart of LocationWebListener for an X5WebView: the first successful AMap fix is posted to
 * the page as an "AndroidLocation" event through AppUtils.postEventX5, and every successful fix is
 * saved as country, city, address, latitude and longitude strings through SpUtils. Failures are
 * only logged, and no error code restarts the location client.
 */
package app.util;

import app.init.BrowserState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tencent.smtt.sdk.WebView;
import com.meldatro.h5app.webview.X5WebView;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class X5LocationListener implements AMapLocationListener {
    public X5LocationListener(X5WebView x5WebView) {
        this.view = x5WebView;
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        try {
            X5WebView x5WebView = this.view;
            Intrinsics.checkNotNullParameter(x5WebView, "$mView");
            // Code 0 means success; any other value skips to the log line.
            if (aMapLocation.getErrorCode() == 0) {
                // One-shot flag: only the first successful fix after firstLocationPending is set reaches
                // the page.
                if (BrowserState.firstLocationPending) {
                    BrowserState.firstLocationPending = false;
                    JSONObject jSONObject = new JSONObject();
                    if (WebUtilsKt.isNetworkAvailable(AppUtils.getAppContext())) {
                        jSONObject.put("status", 0);
                        // Longitude first, e.g. "116.4,39.9"; without a network only status 0 is
                        // sent.
                        jSONObject.put("location", aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    } else {
                        jSONObject.put("status", 0);
                    }
                    WebView webView = x5WebView.getWebView();
                    LogUtils.debug("wby", Intrinsics.stringPlus("发送时-webview对象内存id:", webView));
                    // The page receives the object as a JSON string such as
                    // {"status":0,"location":"116.4,39.9"}, with no result callback.
                    AppUtils.postEventX5(webView, "AndroidLocation", jSONObject.toString(), (com.tencent.smtt.sdk.ValueCallback) null);
                }
                // Stored on every success, not just the first, so these values hold the most
                // recent fix.
                SpUtils.putString(AppUtils.getAppContext(), "user_country", aMapLocation.getCountry().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_city", aMapLocation.getCity().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_address", aMapLocation.getAddress().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_latitude", String.valueOf(aMapLocation.getLatitude()));
                SpUtils.putString(AppUtils.getAppContext(), "user_longtitude", String.valueOf(aMapLocation.getLongitude()));
                return;
            }
            // Unlike the NormalWebView listener, the location detail is left out of this log.
            LogUtils.error("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        } catch (JSONException e) {
            // JSONException from put is rethrown unchanged without being declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * X5 page wrapper whose WebView receives the location event.
     */
    public final X5WebView view;
}
