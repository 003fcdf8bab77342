/*
 * Robolectric tests that call the page's JavaScript bridge jobs by name through AppDriver.call,
 * once on the plain main page and once on the X5 one, as the parameter pair pageName and x5
 * selects. Before each test, open() stores the agreement flag and the X5 flag in the yunlv_sp
 * preferences, launches the app and checks the launched page's class against pageName. It then
 * keeps the page's bridge object. Each test reads the effect back from Robolectric shadows: the
 * last evaluated script, the latest toast, broadcasts, started activities, the clipboard,
 * shortcuts and window flags. Pushes are throttled to one per second, so every helper that pushes
 * first sleeps 1001 ms.
 */
package com.meldatro.h5app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.init.BrowserState;
import app.util.AppUtils;

import com.meldatro.h5app.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import mbtrip.mbcloud.com.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The bridge jobs B1-B10, B13, B15, B16, called as a page calls them, on both main pages. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Each row goes to the constructor in order: the simple class name the launch must end on, and
     * whether the X5 flag is stored. The name pattern {0} labels each run with the page name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() {
        return Arrays.asList(new Object[] {"MainActivity", false}, new Object[] {"MainActivityX5", true});
    }

    /**
     * A share payload with title, description and url. shareWithWeChatPackage drops description to
     * get the missing-parameter toast, and shareWithImage splices imageUrl in before the closing
     * brace.
     */
    static final String SHARE = "{\"title\":\"t\",\"description\":\"d\",\"url\":\"https://h5.portal.example/s\"}";
    final String pageName;
    final boolean x5;
    /**
     * Kept for the whole test, so that pushed() and later follow() calls run against the same
     * launch.
     */
    final AppDriver driver = new AppDriver();
    Application app;
    Activity page;
    /**
     * The page's bridge as AppDriver.bridge returns it. It is typed Object so one set of tests
     * serves both pages, and its jobs are called by name.
     */
    Object bridge;

    public BridgeTest(String pageName, boolean x5) {
        this.pageName = pageName;
        this.x5 = x5;
    }

    @Before
    public void open() throws Exception {
        AppDriver.newProcess();
        app = RuntimeEnvironment.getApplication();
        // as the agree listener and the X5 init callback store them
        app.getSharedPreferences("yunlv_sp", 0).edit().putBoolean("ZSYCAGREEyunlv", true)
                .putBoolean("ZSYCX5INITyunlv", x5).commit();
        // launch(null) starts with no intent. With agreement stored, the next line requires the
        // launch to end on the page that the stored X5 flag selects.
        page = driver.launch(null);
        assertEquals(pageName, page.getClass().getSimpleName());
        bridge = AppDriver.bridge(page);
    }

    /**
     * Arguments are passed exactly as given, so a test can pass null or wrong-shaped text to see
     * how a job copes.
     */
    Object call(String name, Object... args) throws Exception {
        return AppDriver.call(bridge, name, args);
    }

    /**
     * The last JavaScript the page's web view evaluated. Jobs that answer the page do so by
     * evaluating script, so tests read this right after the call.
     */
    String script() {
        return shadowOf(AppDriver.webView(page)).getLastEvaluatedJavascript();
    }

    /**
     * The toast text is read from the msg TextView of the toast's own layout. If no toast was
     * shown, getLatestToast gives null and this throws.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString();
    }

    /**
     * Only the newest broadcast counts, so each call checks the job just run. -1 means that
     * broadcast carried no badge_count, and an empty list throws.
     */
    int badge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    /** Pushes a second page from this one and starts it, a second after the last push (the throttle). */
    Activity pushed(String url) throws Exception {
        // 1001 ms clears the one-second push throttle measured from the previous push, such as one
        // made by an earlier pushed() call.
        Thread.sleep(1001);
        call("push", url);
        // Returns what driver.follow() gives after the push; the pop tests treat it as the upper
        // page.
        return driver.follow();
    }

    @Test
    public void storedValues() throws Exception {
        // setSp takes a JSON object of key/value pairs and getSp reads a single key. After
        // cleanSp, the key reads as an empty string, not null.
        call("setSp", "{\"token\":\"abc\"}");
        assertEquals("abc", call("getSp", "token"));
        call("cleanSp", "token");
        assertEquals("", call("getSp", "token"));
    }

    @Test
    public void pageVersionScripts() throws Exception {
        call("setV", "3.0.1");
        // Double quotes are turned into single ones because only the text matters here. getV and
        // removeV must produce their scripts exactly.
        assertEquals("window.localStorage.setItem('version','3.0.1');", script().replace('"', '\''));
        call("getV");
        assertEquals("window.localStorage.getItem('version');", script());
        call("removeV");
        assertEquals("window.localStorage.removeItem('version');", script());
    }

    @Test
    public void appInfo() throws Exception {
        // getAppVersion wraps the version in a JSON object under res.version, while
        // getAppVersionName returns the bare string. Both must read 2.1.4.
        assertEquals("2.1.4", new JSONObject((String) call("getAppVersion")).getJSONObject("res").getString("version"));
        assertEquals("2.1.4", call("getAppVersionName"));
        // getStatusBarHeightOriginal must equal the system status_bar_height dimen.
        // getStatusBarHeight is only required to be positive.
        int id = page.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(page.getResources().getDimensionPixelSize(id), call("getStatusBarHeightOriginal"));
        assertTrue((Integer) call("getStatusBarHeight") > 0);
    }

    @Test
    public void pushesStartMainPageForResult() throws Exception {
        // name, then the extras status and title (null: not given)
        Object[][] table = {{"push", null, null}, {"pushNoStatus", false, null}, {"pushNormal", true, null},
                {"openPageWithNav", true, true}};
        // Every push variant runs without and with the cache flag: 4 rows × 2 = 8 calls, each
        // after a 1001 ms wait so the throttle lets it through.
        for (Object[] row : table) {
            for (Boolean cache : new Boolean[] {null, true}) {
                Thread.sleep(1001);
                // When cache is null, the one-argument form is called, so the started intent must
                // carry no cache extra at all; assertEquals(null, ...) on the extra checks exactly
                // that.
                if (cache == null) call((String) row[0], "/p"); else call((String) row[0], "/p", cache);
                IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
                String what = row[0] + " cache " + cache;
                // Every push uses request code 206 and starts the same class as the current page,
                // so a push from the X5 page opens another X5 page.
                assertEquals(what, 206, started.requestCode);
                assertEquals(what, page.getClass().getName(), started.intent.getComponent().getClassName());
                assertEquals(what, "/p", started.intent.getStringExtra("url"));
                assertEquals(what, cache, started.intent.getExtras().get("cache"));
                // Columns 1 and 2 hold the expected extras: push sets neither, pushNoStatus sets
                // status false, pushNormal sets status true, and openPageWithNav sets both true.
                assertEquals(what, row[1], started.intent.getExtras().get("status"));
                assertEquals(what, row[2], started.intent.getExtras().get("title"));
            }
        }
        // a second push within a second starts nothing
        call("push", "/q");
        // Drains every remaining started-for-result intent. None may carry /q, because that call
        // came within a second of the last push.
        for (IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("/q", next.intent.getStringExtra("url"));
        }
    }

    @Test
    public void popToHandsBackUrlToPageBelow() throws Exception {
        // popTo on the upper page must finish it, and the page below must load the given URL once
        // it is current again.
        Activity upper = pushed("https://h5.portal.example/second");
        AppDriver.call(AppDriver.bridge(upper), "popTo", "https://h5.portal.example/back");
        assertTrue(upper.isFinishing());
        // assertSame shows that the page below came back, not a new instance.
        assertSame(page, driver.follow());
        assertEquals("https://h5.portal.example/back", shadowOf(AppDriver.webView(page)).getLastLoadedUrl());
    }

    @Test
    public void popAndPopPage() throws Exception {
        Activity upper = pushed("https://h5.portal.example/a");
        AppDriver.call(AppDriver.bridge(upper), "pop");
        assertTrue(upper.isFinishing());
        // the page below comes back as the current one
        assertSame(page, driver.follow());
        // AppUtils.currentActivity must point back at the lower page after the pop.
        assertSame(page, AppUtils.currentActivity);
        // with history, popPage goes back in it and keeps the page
        upper = pushed("https://h5.portal.example/b");
        // Two history entries give the web view somewhere to go back to. With them, popPage goes
        // back exactly once instead of finishing the page.
        shadowOf(AppDriver.webView(upper)).pushEntryToHistory("https://h5.portal.example/b");
        shadowOf(AppDriver.webView(upper)).pushEntryToHistory("https://h5.portal.example/c");
        AppDriver.call(AppDriver.bridge(upper), "popPage");
        assertEquals(1, shadowOf(AppDriver.webView(upper)).getGoBackInvocations());
        assertFalse(upper.isFinishing());
    }

    @Test
    public void canGoBackAnswersHistory() throws Exception {
        // An empty history answers false; two entries answer true.
        assertEquals(false, call("canGoBack"));
        shadowOf(AppDriver.webView(page)).pushEntryToHistory("https://h5.portal.example/");
        shadowOf(AppDriver.webView(page)).pushEntryToHistory("https://h5.portal.example/next");
        assertEquals(true, call("canGoBack"));
    }

    @Test
    public void copyToPasteboard() throws Exception {
        // The text must land in the primary clip, and the success toast must follow.
        call("copyToPasteboard", "hello");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void mtestDispatchesEvent() throws Exception {
        // An empty JSON object is passed. Only the start of the dispatched script and the presence
        // of 200 in it are checked.
        call("mtest", "{}");
        String js = script();
        assertTrue(js, js.startsWith("document.dispatchEvent(new MessageEvent('mtest', ") && js.contains("200"));
    }

    @Test
    public void badges() throws Exception {
        // Each job broadcasts the new count: 5, then 5 − 2 = 3, then reset to 0.
        call("setBadgeNum", "{\"num\":5}");
        assertEquals(5, badge());
        call("decBadgeNum", "{\"num\":2}");
        assertEquals(3, badge());
        call("resetBadgeNum");
        assertEquals(0, badge());
    }

    @Test
    public void badBadgeArgumentsReset() throws Exception {
        // Each bad input follows a set to 5, so a badge of 0 shows the job reset the count rather
        // than keeping 5. The inputs are text that is not JSON, a negative number, null, and a
        // JSON array instead of an object.
        for (Object[] bad : new Object[][] {{"setBadgeNum", "oops"}, {"setBadgeNum", "{\"num\":-1}"},
                {"decBadgeNum", null}, {"decBadgeNum", "[]"}}) {
            call("setBadgeNum", "{\"num\":5}");
            call((String) bad[0], bad[1]);
            assertEquals(bad[0] + " " + bad[1], 0, badge());
        }
    }

    @Test
    public void cacheSizeAndClean() throws Exception {
        File cacheDir = app.getCacheDir();
        // Empties the cache directory so that the size reflects only the file written next.
        for (File f : cacheDir.listFiles()) f.delete();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "page.bin"))) {
            // 1536 bytes is 1536 / 1024 = 1.5 KB, reported with two decimals as 1.50KB.
            out.write(new byte[1536]);
        }
        assertEquals("1.50KB", call("getCacheSize"));
        call("cleanCache");
        assertEquals("清除成功", toast());
        assertEquals(0, cacheDir.listFiles().length);
        // cleanCache also finishes the page and starts the same page class anew, which the next
        // started activity shows.
        assertTrue(page.isFinishing());
        assertEquals(page.getClass().getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcuts() throws Exception {
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        // A payload with id, both names and a path adds a dynamic shortcut that opens
        // WelcomeActivity with the path as its url extra.
        call("addMenu", "{\"id\":\"s1\",\"programNameShort\":\"A\",\"programNameLong\":\"AA\",\"programPath\":\"/a\"}");
        ShortcutInfo added = manager.getDynamicShortcuts().get(0);
        assertEquals("s1", added.getId());
        assertEquals(WelcomeActivity.class.getName(), added.getIntent().getComponent().getClassName());
        assertEquals("/a", added.getIntent().getStringExtra("url"));
        call("removeMenu", "s1");
        assertTrue(manager.getDynamicShortcuts().isEmpty());
        // s2 has no programPath, and removeAllMenu must still clear it along with every other
        // dynamic shortcut.
        call("addMenu", "{\"id\":\"s2\",\"programNameShort\":\"B\",\"programNameLong\":\"BB\"}");
        call("removeAllMenu");
        assertTrue(manager.getDynamicShortcuts().isEmpty());
        // An empty string pins nothing. A full payload pins a shortcut that opens the current page
        // class directly, unlike the dynamic ones.
        call("addLauncherMenu", "");
        assertTrue(manager.getPinnedShortcuts().isEmpty());
        call("addLauncherMenu", "{\"id\":\"s3\",\"programNameShort\":\"C\",\"programNameLong\":\"CC\",\"programPath\":\"/c\"}");
        ShortcutInfo pinned = manager.getPinnedShortcuts().get(0);
        assertEquals("s3", pinned.getId());
        assertEquals(page.getClass().getName(), pinned.getIntent().getComponent().getClassName());
        assertEquals("/c", pinned.getIntent().getStringExtra("url"));
    }

    @Test
    public void screenOnFlag() throws Exception {
        call("screenWalkOn");
        // screenWalkOn sets FLAG_KEEP_SCREEN_ON on the page's window, and screenWalkOff clears it
        // again.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        call("screenWalkOff");
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void headerColour() throws Exception {
        // The web container's parent is the view whose background carries the header colour.
        View root = (View) page.findViewById(R.id.webContainer).getParent();
        call("changeHeaderColor", "#ff0000");
        assertEquals(Color.RED, ((ColorDrawable) root.getBackground()).getColor());
        // a colour that does not parse is reported, not thrown at the page's main thread
        call("changeHeaderColor", "nocolour");
        // Still red: a colour that does not parse leaves the previous background in place.
        assertEquals(Color.RED, ((ColorDrawable) root.getBackground()).getColor());
    }

    @Test
    public void shareWithoutWeChat() throws Exception {
        // Both share jobs are checked, with the toast reset between them so that each name reads
        // its own toast.
        for (String name : new String[] {"shareToWeChat", "share"}) {
            ShadowToast.reset();
            call(name, SHARE);
            assertEquals(name, "您还没有安装微信", toast());
        }
    }

    /**
     * Registers a package under WeChat's package name with the shadow package manager, so the
     * share jobs find it installed.
     */
    void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void shareWithWeChatPackage() throws Exception {
        installWeChat();
        // data, then the toast
        String[][] table = {{SHARE, "正在分享..."}, {"{\"title\":\"t\",\"url\":\"u\"}", "分享参数缺失，分享失败"},
                {"oops", "分享出错"}};
        // A full payload starts sharing, a payload without description reports missing parameters,
        // and text that is not JSON reports an error. Each row runs for both job names.
        for (String[] row : table) {
            for (String name : new String[] {"shareToWeChat", "share"}) {
                ShadowToast.reset();
                call(name, row[0]);
                assertEquals(name + " " + row[0], row[1], toast());
            }
        }
    }

    /** Shares with the page's image; returns the requests that WeChat's SDK logged once the image loader answered (at most 5 s). */
    long shareWithImage(File image) throws Exception {
        installWeChat();
        // imageUrl is the file's path, spliced in before the payload's closing brace.
        call("shareToWeChat", SHARE.replace("}", ",\"imageUrl\":\"" + image + "\"}"));
        // Polls at most 250 × 20 ms = 5 s, idling each round, and stops as soon as one sendReq has
        // been logged.
        for (int i = 0; i < 250 && shares() == 0; i++) {
            Thread.sleep(20);
            AppDriver.idle();
        }
        return shares();
    }

    static long shares() {
        // Counts the SDK's log lines that start with sendReq. ShadowLog keeps logs for the whole
        // test, so the count is cumulative.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).count();
    }

    @Test
    public void imageThatFailsToLoadSharesWithAppIcon() throws Exception {
        // The file does not exist, so the image cannot load. Exactly one request must still go
        // out.
        assertEquals(1, shareWithImage(new File(app.getCacheDir(), "none.png")));
    }

    @Test
    public void sharedImageStaysTheLoadersWhenPageCloses() throws Exception {
        File image = new File(app.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 150×150 PNG written to the cache, so that the loader has a real image to decode.
            Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(1, shareWithImage(image));
        // Closing the page after the share must neither throw nor send a second request, so the
        // count stays at 1.
        page.finish();
        driver.follow();
        assertEquals(1, shares());
    }

    @Test
    public void preLoadPageFillsCacheThatPushReads() throws Exception {
        String url = "https://h5.portal.example/pre";
        // preLoadPage stores a view, keyed by URL, in the cache for this page kind. A push with
        // cache true must then place that exact view in the next page's decor view.
        call("preLoadPage", url);
        View cached = (x5 ? BrowserState.x5WebViewCache : BrowserState.webViewCache).get(url);
        assertNotNull(cached);
        call("push", url, true);
        Activity next = driver.follow();
        assertSame(cached, AppDriver.find(next.getWindow().getDecorView(), cached.getClass()));
    }
}
