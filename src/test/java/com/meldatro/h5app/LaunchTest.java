/*
 * Robolectric tests for the launch path. They cover the agreement dialog and its two linked pages,
 * refusal and exit, the choice between the main page and the X5 main page by a stored flag, deep
 * links, back handling, the proxy check and the clean start. Each test resets through
 * AppDriver.newProcess, drives launches through AppDriver, and then inspects the yunlv_sp
 * preferences, dialogs, toasts and loaded URLs. DebugMenuTest also uses the static helpers toast()
 * and button(). assertExits swaps in a security manager that turns System.exit into an exception
 * carrying the status.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.init.BrowserState;
import com.meldatro.h5app.activity.MainActivity;
import com.meldatro.h5app.activity.MainActivityX5;
import com.meldatro.h5app.activity.WelcomeActivity;
import com.tencent.bugly.crashreport.CrashReport;
import java.security.Permission;
import mbtrip.mbcloud.com.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Application app;

    @Before
    public void reset() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.newProcess();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("yunlv_sp", 0);
    }

    /** The user's earlier choice, stored as the agree listener stores it. */
    void agreed() {
        prefs().edit().putBoolean("ZSYCAGREEyunlv", true).commit();
    }

    /**
     * The last URL the page's web view was asked to load.
     */
    static String url(Activity activity) {
        return shadowOf(AppDriver.webView(activity)).getLastLoadedUrl();
    }

    /** The pages the user went through, as the web view's history. */
    static void visit(Activity activity, String... urls) {
        for (String u : urls) shadowOf(AppDriver.webView(activity)).pushEntryToHistory(u);
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString();
    }

    /** The view under root whose text is the given one. */
    static View text(View root, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the given one, or null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View button(Dialog dialog, String text) {
        // Dialog buttons are found by their label text anywhere in the dialog's decor view.
        return text(dialog.getWindow().getDecorView(), text);
    }

    /** Runs the action and checks that it ends the process with status 0. */
    static void assertExits(Runnable action) {
        // The previous manager is restored in finally, even if action throws some other exception.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed so the test can run; only exit becomes an
            // exception carrying its status.
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            action.run();
            // Reached only if action returned without exiting.
            fail("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void firstStartAsksAgreementWithLinkedPagesAndAgreeStartsSdks() {
        // A fresh city value on each run, so it cannot match data left by an earlier test.
        String city = "city" + System.nanoTime();
        prefs().edit().putString("user_cityyunlv", city).commit();
        new AppDriver().launch(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] expected = {{"《服务协议》", "/privacyRule/userPage"}, {"《隐私政策》", "/privacyRule/privacyPage"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            assertEquals("https://h5.example" + expected[i][1], shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        }
        // Before agreement, the stored city has not reached CrashReport; after confirm, it has.
        assertNotEquals(city, CrashReport.getUserData(app, "city"));
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("ZSYCAGREEyunlv", false));
        assertEquals(city, CrashReport.getUserData(app, "city"));
    }

    @Test
    public void refusingTwiceExitsAndTheSecondPromptCanAgree() {
        // Two rounds. The first round leaves the second prompt through its exit button and must
        // exit with status 0; the second round agrees there. BrowserState.showPrivacyDialog is set
        // to true before each launch.
        for (String choice : new String[] {"不同意并退出", "同意"}) {
            BrowserState.showPrivacyDialog = true;
            new AppDriver().launch(null);
            // The 不同意 button on the first dialog leads to a second dialog rather than an exit.
            button(ShadowDialog.getLatestDialog(), "不同意").performClick();
            Dialog second = ShadowDialog.getLatestDialog();
            assertTrue(second.isShowing());
            if (choice.equals("同意")) {
                button(second, choice).performClick();
            } else {
                assertExits(() -> button(second, choice).performClick());
            }
            assertFalse(second.isShowing());
            // Agreement is stored only in the round that agreed.
            assertEquals(choice.equals("同意"), prefs().getBoolean("ZSYCAGREEyunlv", false));
        }
    }

    @Test
    public void laterStartOpensMainPageHidesTipAfter5sAndReusesCachedView() {
        agreed();
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.launch(null);
        // The first started activity is finishing by the time the main page is up.
        assertTrue(driver.started.get(0).isFinishing());
        assertEquals("https://h5.example", url(main));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, main.getBinding().welcomeContainer.getVisibility());
        // Five seconds of main-looper time hide the welcome container.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, main.getBinding().welcomeContainer.getVisibility());
        // Two starts with the same url and cache true must end up with the same web view object.
        Intent cached = new Intent(app, MainActivity.class).putExtra("url", "https://h5.example/c").putExtra("cache", true);
        MainActivity first = (MainActivity) driver.start(cached);
        MainActivity again = (MainActivity) driver.start(new Intent(cached));
        assertSame(first.getWebView(), again.getWebView());
    }

    @Test
    public void deepLinkOpensPageWithTitleBarAndStatusColour() {
        agreed();
        // The url query parameter is percent-encoded. title=true shows the title bar, and
        // status=true colours the status bar with main_theme.
        MainActivity page = (MainActivity) new AppDriver().launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("mbtrip://open?url=https%3A%2F%2Fexample.org%2Fp&title=true&status=true")));
        assertEquals("https://example.org/p", url(page));
        assertEquals(View.VISIBLE, page.getBinding().title.getVisibility());
        WebView web = AppDriver.webView(page);
        // A title reported to the chrome client must appear in the title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page");
        assertNotNull(text(page.getBinding().title, "Page"));
        assertEquals(app.getColor(R.color.main_theme), page.getWindow().getStatusBarColor());
    }

    @Test
    public void x5FlagOpensX5MainPageThatGoesBackThenFinishes() {
        agreed();
        // With agreement and the X5 flag stored, launch ends on MainActivityX5.
        prefs().edit().putBoolean("ZSYCX5INITyunlv", true).commit();
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(null);
        assertEquals(MainActivityX5.class, home.getClass());
        assertEquals("https://h5.example", url(home));
        Activity page = driver.start(new Intent(home, MainActivityX5.class).putExtra("url", "https://h5.example/a"));
        // With two history entries, the first back goes back in history and keeps the page, and
        // the second back finishes it.
        visit(page, "https://h5.example/a", "https://h5.example/next");
        page.onBackPressed();
        assertEquals("https://h5.example/a", AppDriver.webView(page).getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackThenFinishesThenSecondBackWithin2sExits() {
        agreed();
        AppDriver driver = new AppDriver();
        // The url extra on the launch intent becomes the home address, and the relative /p on a
        // later page is resolved against it.
        Activity home = driver.launch(new Intent(Intent.ACTION_MAIN).putExtra("url", "https://h5.portal.example"));
        Activity page = driver.start(new Intent(home, MainActivity.class).putExtra("url", "/p"));
        assertEquals("https://h5.portal.example/p", url(page));
        visit(page, "https://h5.portal.example/p", "https://h5.portal.example/q");
        page.onBackPressed();
        assertEquals("https://h5.portal.example/p", AppDriver.webView(page).getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        driver.follow();
        home.onBackPressed();
        // On the home page, the first back only shows this toast; the second back then exits with
        // status 0.
        assertEquals("再操作一次返回将退出程序", toast());
        assertFalse(home.isFinishing());
        assertExits(home::onBackPressed);
    }

    @Test
    public void relativeUrlWithStrayPercentLoadsAsGiven() {
        agreed();
        // For both page kinds, a stray % that is not a valid escape is loaded as given.
        for (boolean x5 : new boolean[] {false, true}) {
            prefs().edit().putBoolean("ZSYCX5INITyunlv", x5).commit();
            assertTrue(url(new AppDriver().launch(new Intent(Intent.ACTION_MAIN).putExtra("url", "/p?off=50%"))).endsWith("/p?off=50%"));
        }
    }

    @Test
    public void proxyShowsBlockingDialogWhoseButtonExits() {
        // A proxy set through these properties stops the launch at WelcomeActivity with a dialog
        // that back does not close.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8888");
        try {
            Activity welcome = new AppDriver().launch(null);
            assertTrue(welcome instanceof WelcomeActivity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            assertExits(() -> button(dialog, "知道了").performClick());
        } finally {
            // Cleared in finally so that later tests see no proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void cleanStartClearsWebData() {
        agreed();
        CookieManager.getInstance().setCookie("https://h5.example", "a=1");
        prefs().edit().putString("h5Versionyunlv", "3").commit();
        // The clean URI still loads the home address, but it removes the cookie and sets
        // h5Versionyunlv to an empty string.
        Activity page = new AppDriver().launch(new Intent(Intent.ACTION_VIEW, Uri.parse("clean")));
        assertEquals("https://h5.example", url(page));
        assertNull(CookieManager.getInstance().getCookie("https://h5.example"));
        assertEquals("", prefs().getString("h5Versionyunlv", null));
    }
}
