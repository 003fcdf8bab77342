/*
 * Sends push feedback broadcasts to the app and checks the message count kept in shared
 * preferences and the launcher badge broadcast the app sends in turn. It then checks the bind and
 * unbind bridge calls on both main pages. push posts a broadcast with a type extra and idles so
 * the receiver runs before saved or badge is read. The yunlv_sp preference file is shared with the
 * app, so a test can seed the count before the app acts on it.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.init.BrowserState;
import com.meldatro.h5app.activity.MainActivityX5;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: push broadcasts to MessageReceiver, the saved count and badge, and the push bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app;
    SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("yunlv_sp", 0);
        AppDriver.newProcess();
    }

    /** A notification event as the push SDK reports it to the app's receiver. */
    void push(String type) {
        // setPackage limits the broadcast to this app so it reaches the app's own receiver; the
        // type extra names the event.
        app.sendBroadcast(new Intent("com.tencent.android.xg.vip.action.FEEDBACK").setPackage(app.getPackageName()).putExtra("type", type));
        AppDriver.idle();
    }

    int saved() {
        // Returns -1 when the count was never written.
        return sp.getInt("ZSYCPUSHMESSAGEyunlv", -1);
    }

    /** The badge number of the newest launcher badge broadcast. */
    int badge() {
        // Scans the recorded broadcasts from newest to oldest and returns the count of the first
        // badge update, or -1 if none was sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) return sent.get(i).getIntExtra("badge_count", -1);
        }
        return -1;
    }

    @Test
    public void shownRaisesAndClickLowersTheSavedCountAndBadge() {
        // Each showed adds one and clicked takes one off; the badge follows the saved count.
        push("showed");
        push("showed");
        assertEquals(2, saved());
        assertEquals(2, badge());
        push("clicked");
        assertEquals(1, saved());
        assertEquals(1, badge());
    }

    @Test
    public void afterRestartTheCountGoesOnAndTheBadgeStopsAt99() {
        // A saved 120, an in-memory count of zero and a fresh onCreate act as a restart. The next
        // push goes on from the saved value to 121, while the badge is capped at 99.
        sp.edit().putInt("ZSYCPUSHMESSAGEyunlv", 120).commit();
        BrowserState.pushMessageCount = 0;
        app.onCreate();
        push("showed");
        assertEquals(121, saved());
        assertEquals(99, badge());
    }

    @Test
    public void addMessagePushBindsAndRemoveClearsOnBothBridges() throws Exception {
        for (boolean x5 : new boolean[]{false, true}) {
            sp.edit().putBoolean("ZSYCAGREEyunlv", true).putBoolean("ZSYCX5INITyunlv", x5).commit();
            Activity page = new AppDriver().launch(null);
            assertEquals(x5, page instanceof MainActivityX5);
            Object bridge = AppDriver.bridge(page);
            // Cleared so that the first broadcast after addMessagePush is the account binding.
            shadowOf(app).clearBroadcastIntents();
            AppDriver.call(bridge, "addMessagePush", "13800000000");
            Intent bound = shadowOf(app).getBroadcastIntents().get(0);
            assertEquals("setAccount", bound.getStringExtra("type"));
            assertEquals("13800000000", bound.getStringExtra("name"));
            assertEquals("13800000000", sp.getString("ZSYCCRASHIDyunlv", null));
            push("showed");
            AppDriver.call(bridge, "removeMessagePush", "13800000000");
            // removeMessagePush empties the stored account and resets both count and badge to
            // zero, even after a shown push.
            assertEquals("", sp.getString("ZSYCCRASHIDyunlv", null));
            assertEquals(0, saved());
            assertEquals(0, badge());
        }
    }
}
