/*
 * Drives the location, permission and map-navigation bridge calls on both main pages under
 * Robolectric, with a Geocoder shadow that returns one fixed place for every reverse lookup. Each
 * test starts from AppDriver.newProcess, and launch then commits the privacy-agreement and X5
 * flags before the driver opens the page, so the flag decides which main activity class appears.
 * Bridge results come back as JSON strings through call, while events pushed to the page are read
 * from the last JavaScript the web view evaluated, through event. The static driver that launch
 * sets is also read by ScanTest to follow started activities, so launch must run before those
 * helpers.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import app.util.GisTransform;
import com.meldatro.h5app.activity.MainActivity;
import com.meldatro.h5app.activity.MainActivityX5;
import common.ext.LocationKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Location, permissions and map navigation (J11, B11, B12, B14) on both main pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.Places.class)
public class LocationTest {
    /**
     * Expected converted coordinates for the fix 116.404, 39.915, longitude first.
     * conversionsMatchReferenceValues ties them to GisTransform's toGcj02 and toBd09 within 1e-9,
     * and the navigation and getLocation checks compare against them with looser tolerances.
     */
    static final double[] GCJ = {116.41024449916938, 39.91640428150164}, BD = {116.41662724378733, 39.922699552216216};
    /**
     * Set by each launch call and read afterwards by locate and ScanTest. It belongs to the latest
     * launch only, including the list of activities that driver started.
     */
    static AppDriver driver;

    /** The device's geocoder, naming the place of any fix. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Forced true so any Geocoder.isPresent check in the app passes under the test runtime.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and max and returns one address. Its locality and first address
         * line are the city and address that locate expects from getLocation.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address place = new Address(Locale.CHINA);
            place.setLocality("北京市");
            place.setAddressLine(0, "东长安街");
            return List.of(place);
        }
    }

    /**
     * Runs AppDriver.newProcess before every test, so each launch starts from that reset state.
     */
    @Before
    public void reset() throws Exception {
        AppDriver.newProcess();
    }

    /** Opens the main page (the X5 one when x5) as a user does who agreed to the privacy terms. */
    static Activity launch(boolean x5) {
        // The flags are committed synchronously so the app can read them at start-up.
        // ZSYCX5INITyunlv chooses between MainActivityX5 and MainActivity, which the assertion
        // below confirms.
        RuntimeEnvironment.getApplication().getSharedPreferences("yunlv_sp", 0).edit()
                .putBoolean("ZSYCAGREEyunlv", true).putBoolean("ZSYCX5INITyunlv", x5).commit();
        driver = new AppDriver();
        Activity page = driver.launch(null);
        assertEquals(x5 ? MainActivityX5.class : MainActivity.class, page.getClass());
        return page;
    }

    /** All the text a view shows, a line each. */
    static String text(View v) {
        // Walks the views depth-first. A TextView yields its text plus a newline, a ViewGroup
        // joins its children in order, and any other view yields nothing, so labels A then B give
        // A and B each followed by a newline.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(text(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /**
     * Searches depth-first for a TextView whose text equals label exactly and returns the result
     * of its performClick. It returns false when nothing matches, so callers assert the result to
     * catch a missing or renamed button.
     */
    static boolean click(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /**
     * Decor view of the most recently shown dialog, read right after the action that should have
     * opened it.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The user's answer to the page's last permission request, as Android hands it back. */
    static void answer(Activity page, boolean grant) {
        // Grants or denies the permissions in the shadow application first, so the page's own
        // permission checks agree with the result codes. 0 and -1 are the values of
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        if (grant) shadowOf(page.getApplication()).grantPermissions(asked.requestedPermissions);
        else shadowOf(page.getApplication()).denyPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        // Returns the request's own code so the page can match the answer to what it asked for,
        // then idles so work posted by the callback runs before the test goes on.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        AppDriver.idle();
    }

    /** The data of the last event sent to the page, which must be the named one. */
    static JSONObject event(Activity page, String name) throws Exception {
        // Only the last evaluated script is read, so the named event must be the latest thing sent
        // to the web view.
        String js = shadowOf(AppDriver.webView(page)).getLastEvaluatedJavascript();
        String head = "document.dispatchEvent(new MessageEvent('" + name + "', ";
        assertTrue(js, js.startsWith(head));
        // Cuts off the three trailing characters that close the dispatch call. The data field is
        // itself a JSON string, hence the second parse.
        return new JSONObject(new JSONObject(js.substring(head.length(), js.length() - 3)).getString("data"));
    }

    /**
     * Invokes a bridge method through AppDriver and parses its String return as JSON; a non-String
     * return fails the cast.
     */
    static JSONObject call(Object js, String name, Object... args) throws Exception {
        return new JSONObject((String) AppDriver.call(js, name, args));
    }

    @Test
    public void locationOnMainPage() throws Exception {
        locate(false, BD);
    }

    @Test
    public void locationOnX5Page() throws Exception {
        locate(true, GCJ);
    }

    /**
     * Runs the whole location flow on one page: no permission yet, the permission request, a GPS
     * fix, the results through the event, the saved latitude and both getters, and then stopping
     * and restarting updates. converted is the pair getLocation should report on that page.
     */
    void locate(boolean x5, double[] converted) throws Exception {
        Activity page = launch(x5);
        Object js = AppDriver.bridge(page);
        // Before any grant, getGpsInfo reports status 2 and the toast asks for the location
        // permission.
        unavailable(js, 2, "请授予定位权限后重试");
        AppDriver.call(js, "requestSCOPermissions");
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        // A second request while one is pending must not raise a new one; assertSame shows the
        // last request is still the first.
        AppDriver.call(js, "requestSCOPermissions");
        assertSame(asked, shadowOf(page).getLastRequestedPermission());
        answer(page, true);
        // Fix at 116.404, 39.915. The event and getGpsInfo report it unconverted as
        // longitude,latitude, while getLocation returns it converted: to BD on MainActivity and to
        // GCJ on the X5 page.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.404);
        fix.setLatitude(39.915);
        LocationManager manager = page.getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(fix);
        AppDriver.idle();
        String located = "{\"status\":0,\"location\":\"116.404,39.915\"}";
        assertEquals(located, event(page, "AndroidLocation").toString());
        // The latitude is also saved as a string in shared preferences.
        assertEquals("39.915", page.getSharedPreferences("yunlv_sp", 0).getString("user_latitudeyunlv", ""));
        assertEquals(located, call(js, "getGpsInfo").toString());
        JSONObject res = call(js, "getLocation").getJSONObject("res");
        // The key is spelled longtitude, as the bridge's JSON has it. The 1e-4 tolerance allows a
        // small gap from the reference pair.
        assertEquals(converted[0], res.getDouble("longtitude"), 1e-4);
        assertEquals(converted[1], res.getDouble("latitude"), 1e-4);
        assertEquals("东长安街", res.getString("address"));
        assertEquals("北京市", res.getString("city"));

        // in the background the updates stop; back in the foreground they start again
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stops every started activity that is still alive, not just the page, so the whole app is
        // in the background. An empty listener list shows the updates were removed, and starting
        // only the page registers them again.
        for (Activity a : driver.started) if (!a.isDestroyed()) instrumentation.callActivityOnStop(a);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        instrumentation.callActivityOnStart(page);
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    /** getGpsInfo gives the status, getLocation zeros and the toast tells why. */
    static void unavailable(Object js, int status, String tip) throws Exception {
        assertEquals(status, call(js, "getGpsInfo").getInt("status"));
        // The zero result is compared as exact JSON text, so field order and the integer zeros
        // matter. The toast is read through text, which adds the trailing newline.
        assertEquals("{\"longtitude\":0,\"latitude\":0,\"address\":\"\",\"country\":\"\",\"city\":\"\"}",
                call(js, "getLocation").getJSONObject("res").toString());
        assertEquals(tip + "\n", text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void gpsOffOrNoNetworkOnBothPages() throws Exception {
        // Each page kind gets its own launch. Permissions are granted up front so that only the
        // GPS and network state change.
        for (boolean x5 : new boolean[] {false, true}) {
            Activity page = launch(x5);
            shadowOf(page.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            ShadowLocationManager gps = shadowOf(page.getSystemService(LocationManager.class));
            // With GPS off the result is status 2 with the GPS tip. GPS is turned back on before
            // the network check, so only one cause applies at a time.
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            unavailable(AppDriver.bridge(page), 2, "请开启GPS功能后重试");
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            ConnectivityManager connectivity = page.getSystemService(ConnectivityManager.class);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With no active network the result is status 1. The saved NetworkInfo is restored so
            // the next loop starts online.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            unavailable(AppDriver.bridge(page), 1, "请开启网络后重试");
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void refusedPermissionLeadsToSettingsOnBothPages() throws Exception {
        for (boolean x5 : new boolean[] {false, true}) {
            Activity page = launch(x5);
            // Here the camera permission is denied. The denial opens a dialog whose settings
            // button starts the app-details settings screen for this package.
            AppDriver.call(AppDriver.bridge(page), "requestPermissions", "android.permission.CAMERA");
            answer(page, false);
            assertTrue(text(dialog()).contains("必要权限已被拒绝"));
            assertTrue(click(dialog(), "去设置"));
            Intent settings = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + page.getPackageName(), settings.getDataString());
        }
    }

    @Test
    public void navigateOnBothPages() throws Exception {
        // the bridges read mapType the other way round: Baidu gets WGS-84 turned to BD-09 with
        // mapType 1 on Main, 0 on X5; with the other, Amap and Tencent get GCJ-02 made from BD-09
        // on Main, from WGS-84 on X5
        navigate(false, "1}", "0}", new double[] {116.39762729119315, 39.90865673957631});
        navigate(true, "0}", "1}", GCJ);
    }

    /**
     * baidu and other close the route JSON with its mapType value. gcj is the pair expected for
     * the two non-baidu packages.
     */
    void navigate(boolean x5, String baidu, String other, double[] gcj) throws Exception {
        Activity page = launch(x5);
        Object js = AppDriver.bridge(page);
        String to = "{\"lon\":\"116.404\",\"lat\":\"39.915\",\"mode\":\"drive\",\"mapType\":";
        AppDriver.call(js, "navigateTo", "{}"); // no lon or lat: 0.0
        // With no map package installed, the call only shows the install toast; the packages are
        // installed after this check.
        assertEquals("请安装地图应用\n", text(ShadowToast.getLatestToast().getView()));
        // Installing all three packages makes the bottom list show three choices plus cancel.
        for (String name : new String[] {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(page.getPackageManager()).installPackage(info);
        }
        pick(page, to + baidu, "百度地图", "com.baidu.BaiduMap", BD);
        pick(page, to + other, "高德地图", "com.autonavi.minimap", gcj);
        pick(page, to + other, "腾讯地图", "com.tencent.map", gcj);
    }

    /** Picks the map app from the bottom list and checks the route it is started with. */
    void pick(Activity page, String to, String label, String pkg, double[] lonLat) throws Exception {
        AppDriver.call(AppDriver.bridge(page), "navigateTo", to);
        // The list is found by its fragment tag, which requires the page to be a FragmentActivity.
        DialogFragment list = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("BottomListDialogFragment");
        View rows = list.getDialog().getWindow().getDecorView();
        assertEquals("百度地图\n高德地图\n腾讯地图\n取消\n", text(rows));
        assertTrue(click(rows, label));
        AppDriver.idle();
        Intent go = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(pkg, go.getPackage());
        // Expects latitude as the first decimal number in the intent data and longitude as the
        // second, whatever text separates them.
        Matcher latLon = Pattern.compile("(\\d+\\.\\d+)\\D+(\\d+\\.\\d+)").matcher(go.getDataString());
        assertTrue(go.getDataString(), latLon.find());
        assertEquals(lonLat[1], Double.parseDouble(latLon.group(1)), 1e-5);
        assertEquals(lonLat[0], Double.parseDouble(latLon.group(2)), 1e-5);
    }

    @Test
    public void conversionsMatchReferenceValues() {
        // Each check compares the longitude and latitude of the returned pair within 1e-9, for the
        // same input 116.404, 39.915.
        check(GCJ, GisTransform.INSTANCE.toGcj02(116.404, 39.915));
        check(BD, GisTransform.INSTANCE.toBd09(116.404, 39.915));
        check(new double[] {116.3913836995125, 39.907253214522164}, LocationKt.transformBaiduToGps(116.404, 39.915));
        check(new double[] {2.35, 48.85}, GisTransform.INSTANCE.toGcj02(2.35, 48.85)); // outside China: unchanged
    }

    /**
     * The Pair's first value is longitude and its second is latitude, in the same order as the
     * arrays.
     */
    static void check(double[] lonLat, Pair<Double, Double> got) {
        assertEquals(lonLat[0], got.getFirst(), 1e-9);
        assertEquals(lonLat[1], got.getSecond(), 1e-9);
    }
}
