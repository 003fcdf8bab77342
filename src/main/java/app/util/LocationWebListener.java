/*
 * Receives AMap location results for a NormalWebView. On success it sends the first fix to the
 * page as an "AndroidLocation" event and, for every success, saves country, city, address,
 * latitude and longitude as strings through SpUtils. On failure it logs the error and, for code 9,
 * restarts the shared location client held in BrowserState.
 */
package app.util;

import android.webkit.WebView;

import app.init.BrowserState;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.meldatro.h5app.webview.NormalWebView;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationWebListener implements AMapLocationListener {
    public LocationWebListener(NormalWebView normalWebView) {
        this.view = normalWebView;
    }

    @Override
    public final void onLocationChanged(AMapLocation aMapLocation) {
        try {
            NormalWebView normalWebView = this.view;
            Intrinsics.checkNotNullParameter(normalWebView, "$mView");
            // Error code 0 marks success; any other code takes the logging path below.
            if (aMapLocation.getErrorCode() == 0) {
                // firstLocationPending acts as a one-shot flag: only the first successful fix after it is
                // set is posted to the page.
                if (BrowserState.firstLocationPending) {
                    BrowserState.firstLocationPending = false;
                    JSONObject jSONObject = new JSONObject();
                    if (WebUtilsKt.isNetworkAvailable(AppUtils.getAppContext())) {
                        jSONObject.put("status", 0);
                        // Coordinates go longitude first, e.g. "116.4,39.9"; without a network only
                        // status 0 is sent.
                        jSONObject.put("location", aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    } else {
                        jSONObject.put("status", 0);
                    }
                    WebView webView = normalWebView.getWebView();
                    LogUtils.debug("wby", Intrinsics.stringPlus("发送时-webview对象内存id:", webView));
                    // The object goes out as a JSON string such as
                    // {"status":0,"location":"116.4,39.9"}, with no result callback.
                    AppUtils.postEvent(webView, "AndroidLocation", jSONObject.toString(), (android.webkit.ValueCallback) null);
                }
                // These writes happen on every successful fix, not only the first, so the stored
                // values track the latest position.
                SpUtils.putString(AppUtils.getAppContext(), "user_country", aMapLocation.getCountry().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_city", aMapLocation.getCity().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_address", aMapLocation.getAddress().toString());
                SpUtils.putString(AppUtils.getAppContext(), "user_latitude", String.valueOf(aMapLocation.getLatitude()));
                SpUtils.putString(AppUtils.getAppContext(), "user_longtitude", String.valueOf(aMapLocation.getLongitude()));
                return;
            }
            aMapLocation.getLocationDetail();
            // The error code, its message and the location detail are written to one log line.
            LogUtils.error("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ",errInfo:" + aMapLocation.getErrorInfo() + ",locationDetail:" + aMapLocation.getLocationDetail());
            // Only code 9 triggers startLocation, and only once the client exists; other codes are
            // just logged.
            if (aMapLocation.getErrorCode() == 9) {
                AMapLocationClient aMapLocationClient = BrowserState.locationClient;
                if (aMapLocationClient != null) {
                    aMapLocationClient.startLocation();
                }
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException; it is rethrown unchanged without being
            // declared here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Page wrapper whose WebView receives the location event.
     */
    public final NormalWebView view;
}
