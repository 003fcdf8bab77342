/*
 * Robolectric tests for the floating debug button on the main page. With agreement stored, the
 * page is launched, and the CustomRootView and its QMUIRadiusImageView2 button are found in the
 * decor view. Tapping the button shows a menu whose ListView is read from root.pageMenu, and
 * pick() taps the row whose label starts with the given text. Through these, the tests cover the
 * custom-address dialog, the stored address-display flag, the home row and dragging the button.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.meldatro.h5app.view.CustomRootView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {
    Application app;
    AppDriver driver = new AppDriver();
    Activity page;
    CustomRootView root;
    QMUIRadiusImageView2 button;

    @Before
    public void startMainPage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.newProcess();
        app.getSharedPreferences("yunlv_sp", 0).edit().putBoolean("ZSYCAGREEyunlv", true).commit();
        page = driver.launch(null);
        root = AppDriver.find(page.getWindow().getDecorView(), CustomRootView.class);
        button = AppDriver.find(root, QMUIRadiusImageView2.class);
    }

    /** Taps the floating button and returns the menu's list. */
    ListView menu() {
        // root.pageMenu is read only after the click and idle. The drag test checks that it is
        // still null when no tap happened.
        button.performClick();
        AppDriver.idle();
        return AppDriver.find(root.pageMenu.getDecorView(), ListView.class);
    }

    void pick(String label) {
        ListView list = menu();
        // Prefix match, so a row can be picked by the start of its label; performItemClick passes
        // the position as the id. The test fails if no row matches.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith(label)) {
                list.performItemClick(list.getChildAt(i), i, i);
                AppDriver.idle();
                return;
            }
        }
        fail("no row " + label);
    }

    /**
     * Types into the latest dialog's text field, presses the button labelled 确定, and returns the
     * toast that followed.
     */
    String confirmAddress(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        LaunchTest.button(dialog, "确定").performClick();
        return LaunchTest.toast();
    }

    @Test
    public void floatingButtonOpensSixRowMenu() {
        ListView list = menu();
        assertEquals(6, list.getCount());
        assertEquals("H5交互-test", list.getItemAtPosition(0));
        assertEquals("首页", list.getItemAtPosition(5));
    }

    @Test
    public void customAddressIsCheckedThenOpened() {
        pick("加载自定义地址");
        // Empty input keeps the dialog open, while text that is not an address closes it and opens
        // nothing.
        assertEquals("请输入地址", confirmAddress(""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请输入正确的地址", confirmAddress("abc"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).peekNextStartedActivity());
        pick("加载自定义地址");
        // A full https address opens a new page that loads it.
        confirmAddress("https://example.org/a");
        Activity opened = driver.follow();
        assertEquals("https://example.org/a", shadowOf(AppDriver.webView(opened)).getLastLoadedUrl());
    }

    @Test
    public void addressToggleFlipsItsStoredFlag() {
        // Picking the 关闭 row stores true, and picking the 开启 row then stores false.
        pick("页面地址显示状态-关闭");
        assertTrue(app.getSharedPreferences("yunlv_sp", 0).getBoolean("ZSYCTESTSHOWADDRESSyunlv", false));
        pick("页面地址显示状态-开启");
        assertFalse(app.getSharedPreferences("yunlv_sp", 0).getBoolean("ZSYCTESTSHOWADDRESSyunlv", true));
    }

    @Test
    public void homeRowOpensHomePage() {
        pick("首页");
        assertEquals("https://m-app.example", shadowOf(AppDriver.webView(driver.follow())).getLastLoadedUrl());
    }

    @Test
    public void draggingMovesTheButtonWithoutOpeningTheMenu() {
        // Down at the button's centre, two moves totalling (−100, −120), then up at the last
        // point.
        int left = button.getLeft(), top = button.getTop();
        float x = left + button.getWidth() / 2f, y = top + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 60, y - 80, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 100, y - 120, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - 100, y - 120, 0));
        AppDriver.idle();
        // The button moves by the full drag offset. pageMenu stays null, so the gesture was not
        // taken as a tap.
        assertEquals(left - 100, button.getLeft());
        assertEquals(top - 120, button.getTop());
        assertNull(root.pageMenu);
    }
}
