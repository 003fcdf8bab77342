/*
 * Drives the web view clients of the main page the way the browser engine calls them, once for the
 * plain page and once for the X5 page. open stores the agreement and page flags, launches the page
 * and attaches to it; attach destroys pages that have finished and takes the WebViewClient and
 * WebChromeClient from the web view's shadow. The tests then call those clients directly and read
 * the result from started intents, toasts, dialogs and the error view's visible texts. The file
 * chooser helpers open the image menu, pick an item and collect into got whatever the page's
 * callback receives.
 */
package com.meldatro.h5app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.util.UpdateConfig;

import com.meldatro.h5app.view.QMUIEmptyView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J5 and J6 on both main pages: the web view clients driven as the engine drives them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * false is the plain main page and true the X5 page; each test loops over both.
     */
    static final boolean[] PAGES = {false, true};
    AppDriver driver;
    Activity page;
    WebView web;
    WebViewClient client;
    WebChromeClient chrome;
    /**
     * Each value handed to the page's file chooser callback, in order; null means the upload was
     * cancelled.
     */
    final List<Uri[]> got = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        // Every test starts from a fresh app state.
        AppDriver.newProcess();
    }

    /** Opens the main page (the X5 one when its flag is stored) behind the stored agreement. */
    void open(boolean x5) {
        // From the second call on, every page of the previous launch is finished and attach is
        // called so those pages are destroyed before the next launch.
        if (driver != null) {
            for (Activity a : driver.started) a.finish();
            attach(page);
        }
        // commit is synchronous, so the launch sees the agreement as given and picks the page from
        // the X5 flag, which the assertion then checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("yunlv_sp", 0).edit()
                .putBoolean("ZSYCAGREEyunlv", true).putBoolean("ZSYCX5INITyunlv", x5).commit();
        UpdateConfig.useX5 = false;
        driver = new AppDriver();
        page = driver.launch(null);
        attach(page);
        assertEquals(x5, page.getClass().getSimpleName().equals("MainActivityX5"));
    }

    void attach(Activity activity) {
        // The system destroys the pages that finished (the splash screen, earlier pages).
        for (Activity a : driver.started) if (a.isFinishing() && !a.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        web = AppDriver.webView(activity);
        // These are the clients the page installed on its web view, so calling them runs the app's
        // own handling.
        client = shadowOf(web).getWebViewClient();
        chrome = shadowOf(web).getWebChromeClient();
    }

    /**
     * Depth-first, each visible TextView's text followed by "|"; a hidden view and everything
     * under it give "", and a Button counts as a TextView, so an error view gives
     * title|message|button|.
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    String errorView() {
        // Empty when the error view is hidden, as it is after a successful retry.
        return texts(AppDriver.find(page.getWindow().getDecorView(), QMUIEmptyView.class));
    }

    /** Clicks the error view's retry; asserts that it loads the page again. */
    void retry() {
        // Clearing the shadow's last URL makes the assertion below prove that this click loaded
        // the page, not an earlier load.
        ReflectionHelpers.setField(shadowOf(web), "lastUrl", null);
        AppDriver.find(AppDriver.find(page.getWindow().getDecorView(), QMUIEmptyView.class), Button.class).performClick();
        assertEquals("https://h5.example", shadowOf(web).getLastLoadedUrl());
        assertEquals("", errorView());
    }

    static WebResourceRequest request(String url) {
        // A minimal GET request that is not for the main frame; only the URL changes.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    Intent next() {
        // Takes the next started intent off the queue, or null when none is left, so tests can
        // also check that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void errorTitleAndSslErrorShowErrorViewWithRetry() {
        for (boolean x5 : PAGES) {
            open(x5);
            // A title such as "404 Not Found" counts as a failed load: the error view shows it
            // with a retry button.
            chrome.onReceivedTitle(web, "404 Not Found");
            assertEquals("网页无法打开|404 Not Found|点击重试|", errorView());
            retry();
            boolean[] cancelled = {false};
            // The handler only records cancel; the client must cancel the load and show the error
            // type's name.
            client.onReceivedSslError(web, new SslErrorHandler() {
                @Override public void cancel() { cancelled[0] = true; }
            }, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), "https://h5.example"));
            assertTrue(cancelled[0]);
            assertEquals("网页无法打开|SSL_UNTRUSTED|点击重试|", errorView());
            retry();
        }
    }

    @Test
    public void proxyShowsProxyErrorView() throws Exception {
        for (boolean x5 : PAGES) {
            open(x5);
            // The proxy is given as system properties; finally clears them so the next page and
            // the later tests run without it.
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", "8888");
            try {
                // the engine asks for resources on its own thread
                Throwable[] thrown = {null};
                // shouldInterceptRequest is called off the main thread as the engine calls it, and
                // anything it throws is kept and asserted null after join.
                Thread io = new Thread(() -> {
                    try { client.shouldInterceptRequest(web, request("https://h5.example/app.js")); } catch (Throwable e) { thrown[0] = e; }
                });
                io.start();
                io.join();
                assertNull(thrown[0]);
                // Runs the work the client posted to the main thread to show the proxy error.
                AppDriver.idle();
                assertEquals("检测到网络代理,请断开代理后重试|localhost:8888|点击重试|", errorView());
                // While the proxy error shows, navigation is overridden and the error view stays.
                assertTrue(client.shouldOverrideUrlLoading(web, "https://h5.example/next"));
                assertEquals("检测到网络代理,请断开代理后重试|localhost:8888|点击重试|", errorView());
                // Further resource requests get an image/png response from the client instead of
                // going out.
                assertEquals("image/png", client.shouldInterceptRequest(web, request("https://h5.example/app.js")).getMimeType());
            } finally {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
            // Retry runs after the properties are cleared.
            retry();
        }
    }

    @Test
    public void faviconRequestsGetTheAssetIcon() throws Exception {
        for (boolean x5 : PAGES) {
            open(x5);
            // Favicon requests are answered with the bytes of the asset; other resources get null,
            // leaving the load to the engine.
            WebResourceResponse icon = client.shouldInterceptRequest(web, request("https://h5.example/favicon.ico"));
            assertArrayEquals(page.getAssets().open("empty_favicon.ico").readAllBytes(), icon.getData().readAllBytes());
            assertNull(client.shouldInterceptRequest(web, request("https://h5.example/app.js")));
        }
    }

    @Test
    public void specialLinksAreRouted() {
        for (boolean x5 : PAGES) {
            open(x5);
            assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
            Intent dial = next();
            // A tel: link becomes ACTION_DIAL on the same Uri.
            assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getDataString());
            assertTrue(client.shouldOverrideUrlLoading(web, "sms:10086&body=hi"));
            Intent sms = next();
            // "sms:10086&body=hi" is split into the smsto:10086 Uri and an sms_body extra of "hi".
            assertEquals(Intent.ACTION_SENDTO + " smsto:10086 hi", sms.getAction() + " " + sms.getDataString() + " " + sms.getStringExtra("sms_body"));
            assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=7"));
            Intent pay = next();
            // A link with another app's scheme is opened as is, with the browsable category added.
            assertEquals("weixin://wap/pay?prepayid=7", pay.getDataString());
            assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE));
            // An intent: link naming a selector and a component in this app; the intent it starts
            // carries no selector.
            assertTrue(client.shouldOverrideUrlLoading(web, "intent://platformapi/startapp#Intent;scheme=alipays;SEL;component="
                    + page.getPackageName() + "/com.meldatro.h5app.activity.QRCodeActivity;end"));
            assertNull(next().getSelector());
            // Handled, yet neither this nor the https link below starts anything, as the null from
            // next() shows.
            assertTrue(client.shouldOverrideUrlLoading(web, "othermap://route"));
            // A page on the app's own host loads in the web view.
            assertFalse(client.shouldOverrideUrlLoading(web, "https://h5.example/next"));
            assertNull(next());
        }
    }

    /** Links, camera, microphone and location: only the page's own host gets them in the app. */
    @Test
    public void otherHostsGetNoPermissionAndOpenInTheBrowser() {
        for (boolean x5 : PAGES) {
            open(x5);
            List<String> said = new ArrayList<>();
            // Camera and location are granted to the page's own origin and denied to the other;
            // the list checks both answers and their order.
            for (String origin : new String[] {"https://h5.example", "https://other.example"}) {
                chrome.onPermissionRequest(new PermissionRequest() {
                    @Override public Uri getOrigin() { return Uri.parse(origin); }
                    @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
                    @Override public void grant(String[] resources) { said.add("grant " + origin); }
                    @Override public void deny() { said.add("deny " + origin); }
                });
                chrome.onGeolocationPermissionsShowPrompt(origin + "/", (o, allow, retain) -> said.add(o + " " + allow));
            }
            assertEquals(List.of("grant https://h5.example", "https://h5.example/ true", "deny https://other.example", "https://other.example/ false"), said);
            // A link to another host is opened by ACTION_VIEW outside the app.
            assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/page"));
            Intent browser = next();
            assertEquals(Intent.ACTION_VIEW + " https://other.example/page", browser.getAction() + " " + browser.getDataString());
        }
    }

    @Test
    public void popFinishesThePageOrWarnsBeforeExitOnTheLast() {
        for (boolean x5 : PAGES) {
            open(x5);
            // Pop on the only page does not finish it; a toast warns that another back will exit.
            assertTrue(client.shouldOverrideUrlLoading(web, "sco://method?name=pop&flag"));
            assertFalse(page.isFinishing());
            assertEquals("再操作一次返回将退出程序|", texts(ShadowToast.getLatestToast().getView()));
            // A second page is started and attached, so the clients below are the second page's.
            Activity second = driver.start(new Intent(page, page.getClass()).putExtra("url", "https://h5.example"));
            attach(second);
            // Pop on the second page finishes it and leaves the first open.
            assertTrue(client.shouldOverrideUrlLoading(web, "sco://method?name=pop"));
            assertTrue(second.isFinishing());
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void loadTimerShowsTimeoutAfter15sUnlessFinished() {
        TestScheduler clock = new TestScheduler();
        // The test scheduler takes the place of the computation scheduler, so the timer moves only
        // when advanced, and I/O work runs on the calling thread; reset restores both in finally.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            open(false);
            // Loading a resource starts the timer and finishing the page stops it, so 15 s later
            // no error shows.
            client.onLoadResource(web, "https://h5.example/a.js");
            client.onPageFinished(web, "https://h5.example");
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            AppDriver.idle();
            assertEquals("", errorView());
            // A new resource starts the timer again: nothing at 14 s, and the timeout error at 14
            // + 1 = 15 s.
            client.onLoadResource(web, "https://h5.example/b.js");
            clock.advanceTimeBy(14, TimeUnit.SECONDS);
            AppDriver.idle();
            assertEquals("", errorView());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            AppDriver.idle();
            assertEquals("网页无法打开|加载超时|点击重试|", errorView());
            retry();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The page asks for an image, as an <input type=file accept=image/*> does. */
    void askForImage() {
        // Each value the page receives is added to got.
        ValueCallback<Uri[]> callback = got::add;
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        // true means the page handles the chooser; got is cleared so only the answers to this
        // request are counted.
        assertTrue(chrome.onShowFileChooser(web, callback, params));
        got.clear();
    }

    void choose(String item) {
        // The latest dialog is the menu, and the assertion checks it holds its three items.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(menu).contains("从相册|拍照|取消|"));
        View v = findText(menu, item);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted before the caller looks at what started.
        AppDriver.idle();
    }

    ShadowActivity.IntentForResult choose(String item, int requestCode, String action) {
        choose(item);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // Also checks the page asked for a result with the expected code and action: 204 with
        // ACTION_PICK for the album, 203 with ACTION_IMAGE_CAPTURE for the camera.
        assertEquals(requestCode + " " + action, started.requestCode + " " + started.intent.getAction());
        return started;
    }

    static View findText(View v, String text) {
        // Depth-first; returns the first view whose text matches exactly, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void albumPickReachesThePageAndCancelHandsNull() {
        for (boolean x5 : PAGES) {
            open(x5);
            askForImage();
            ShadowActivity.IntentForResult album = choose("从相册", 204, Intent.ACTION_PICK);
            Uri image = Uri.parse("content://media/external/images/media/7");
            shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(image));
            // A picked image reaches the page as a one-element array.
            assertEquals(image, got.get(0)[0]);
            askForImage();
            // Cancelling in the menu hands the page a single null.
            choose("取消");
            assertEquals(1, got.size());
            assertNull(got.get(0));
            askForImage();
            // An album that answers RESULT_CANCELED also hands the page null.
            shadowOf(page).receiveResult(choose("从相册", 204, Intent.ACTION_PICK).intent, Activity.RESULT_CANCELED, null);
            assertEquals(1, got.size());
            assertNull(got.get(0));
        }
    }

    @Test
    public void albumAnsweringWithoutAPictureCancelsTheUpload() {
        for (boolean x5 : PAGES) {
            open(x5);
            askForImage();
            // RESULT_OK with no Uri in the result still cancels the upload with null.
            shadowOf(page).receiveResult(choose("从相册", 204, Intent.ACTION_PICK).intent, Activity.RESULT_OK, new Intent());
            assertEquals(1, got.size());
            assertNull(got.get(0));
        }
    }

    @Test
    public void cameraPhotoIsTurnedUprightSavedInMyPhotoTempAndReachesThePage() throws Exception {
        for (boolean x5 : PAGES) {
            open(x5);
            askForImage();
            ShadowActivity.IntentForResult camera = choose("拍照", 203, MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes a 40x20 photo taken with the phone turned (EXIF: rotate 90) to
            // the file behind the output Uri.
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The first path segment selects the root directory: "cache" maps to the cache
            // directory, any other segment to the external files directory.
            File file = output.getPathSegments().get(0).equals("cache") ? page.getCacheDir() : page.getExternalFilesDir(null);
            // The rest of the path after the first segment: for "/cache/a.jpg", indexOf('/', 1) is
            // 6, which leaves "/a.jpg".
            file = new File(file, output.getPath().substring(output.getPath().indexOf('/', 1)));
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
            exif.saveAttributes();
            // The camera returns no data; the page reads the file behind the output Uri it gave.
            shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
            Uri saved = got.get(0)[0];
            assertTrue(saved.getPath(), saved.getPath().startsWith("/external_files/MyPhotoTemp/"));
            // substring(15) drops the 15-character "/external_files" and leaves the MyPhotoTemp
            // path under the external files directory.
            Bitmap photo = BitmapFactory.decodeFile(page.getExternalFilesDir(null) + saved.getPath().substring(15));
            // 10x20 is the upright 20x40 photo at half its size.
            assertEquals("10x20", photo.getWidth() + "x" + photo.getHeight());
        }
    }
}
