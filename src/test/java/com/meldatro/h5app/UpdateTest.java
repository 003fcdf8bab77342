/*
 * Tests the update check the main page makes at start against a local HTTP server that serves
 * version.json and app.apk from a temporary directory. One server is shared by every test, and the
 * base-URL system property points the app at it. Each test writes the version file, stores the
 * agreement and page flags, launches the main page, and then steps the main looper one task at a
 * time until the update dialog, the install intent or a toast shows up. The dialog is read from
 * the static UpdateManager.dialog, and that field and BrowserState.updateChecked are reset by hand
 * when one test launches the page more than once.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.init.BrowserState;
import app.popup.UpdateDialog;
import app.util.UpdateConfig;
import app.util.UpdateManager;
import com.meldatro.h5app.activity.MainActivityX5;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.UpdateServer;

/** J7 and B9: the update check at the main page's start against the stub version server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static File dir;
    static HttpServer server;
    static int port;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * 200,000 zero bytes written as the served APK and compared byte for byte with the downloaded
     * file.
     */
    final byte[] apk = new byte[200_000];

    @BeforeClass public static void startServer() throws Exception {
        dir = Files.createTempDirectory("update").toFile();
        // Port 0 lets the system pick a free port; the port it chose is kept for the URLs in
        // version.json and for the restart after the stopped-server test.
        server = UpdateServer.start(0, dir);
        port = server.getAddress().getPort();
        // Set before any launch so that the app's requests go to the local server.
        System.setProperty("h5app.baseUrl", "http://localhost:" + port);
    }

    @AfterClass public static void stopServer() {
        server.stop(0);
        System.clearProperty("h5app.baseUrl");
    }

    @Before public void reset() throws Exception {
        // newProcess resets the app state between tests, and deleting the APK means a test serves
        // one only if it writes it itself.
        AppDriver.newProcess();
        new File(dir, "app.apk").delete();
    }

    /**
     * needUpdate "T" shows a dialog with a cancel button and "F" a forced one without it; the "/n"
     * in updateContent reaches the dialog as a line break, so the text becomes two lines.
     */
    void serve(String version, String needUpdate) throws Exception {
        Files.writeString(new File(dir, "version.json").toPath(), "{\"code\":\"CMN000000\",\"appVersion\":\"" + version
                + "\",\"apkUrl\":\"http://localhost:" + port + "/app.apk\",\"updateContent\":\"修复/n提速\",\"needUpdate\":\"" + needUpdate + "\"}");
    }

    Activity launch(boolean x5) {
        // commit writes synchronously, so the launch sees the agreement as given and picks the X5
        // page from the second flag.
        app.getSharedPreferences("yunlv_sp", 0).edit().putBoolean("ZSYCAGREEyunlv", true).putBoolean("ZSYCX5INITyunlv", x5).commit();
        // A static flag, set again before each launch so a value from an earlier launch does not
        // carry over.
        UpdateConfig.useX5 = false;
        return new AppDriver().launch(null);
    }

    /** Runs the main looper a task at a time until done, for at most 20 s. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // done is checked before each step; when the looper is idle the thread sleeps 20 ms so the
        // download and HTTP threads can post their work, and the assertion ends the wait with the
        // given name after 20 s.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            if (!main.isIdle()) main.runOneTask(); else Thread.sleep(20);
        }
    }

    UpdateDialog shownDialog() throws Exception {
        await("update dialog", () -> UpdateManager.dialog != null && UpdateManager.dialog.isShowing());
        return UpdateManager.dialog;
    }

    /** Waits for the install intent, one main-thread task a step, seeing the bar between 0 and 100 on the way. */
    void assertInstalls(UpdateDialog dialog) throws Exception {
        // One-element arrays let the lambda store what it sees.
        Intent[] install = new Intent[1];
        boolean[] midway = new boolean[1];
        await("install intent", () -> {
            int progress = dialog.binding.progressBar.getProgress();
            // The flag sticks: one poll that sees, say, 37 makes it true even though the bar later
            // reads 100.
            midway[0] |= progress > 0 && progress < 100;
            // getNextStartedActivity takes the intent off the queue, so it is kept here for the
            // checks below.
            return (install[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertTrue("progress shown", midway[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(app.getCacheDir(), "ZSYC/apk/app.apk");
        // The install data must be the FileProvider Uri of the cached APK under this authority,
        // not a file Uri.
        assertEquals(FileProvider.getUriForFile(app, "mbtrip.mbcloud.com.fileprovider", file), install[0].getData());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test public void newerVersionDownloadsWithProgressAndInstalls() throws Exception {
        // 2.1.5 is served as newer; the same-version test shows that 2.1.4 brings no dialog.
        serve("2.1.5", "T");
        Files.write(new File(dir, "app.apk").toPath(), apk);
        launch(false);
        UpdateDialog dialog = shownDialog();
        assertEquals("修复\n提速", dialog.binding.content.getText().toString());
        // Running the pending work lays the dialog out, so the text has a measured width.
        AppDriver.idle();
        assertTrue("the text has a width", dialog.binding.content.getWidth() > 0);
        assertEquals(View.VISIBLE, dialog.binding.cancel.getVisibility());
        dialog.binding.confirm.performClick();
        assertInstalls(dialog);
        // When the install starts, the bar and its text read 100 and the non-forced dialog closes.
        assertEquals(100, dialog.binding.progressBar.getProgress());
        assertEquals("100%", dialog.binding.progressText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    /** Forced: no cancel; the APK is missing on the server, so the download fails until it is there. */
    @Test public void forcedUpdateFailedDownloadRetries() throws Exception {
        serve("2.1.5", "F");
        launch(false);
        UpdateDialog dialog = shownDialog();
        assertEquals(View.INVISIBLE, dialog.binding.cancel.getVisibility());
        // "F" makes the dialog non-cancelable as well as hiding its cancel button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.binding.confirm.performClick();
        TextView retry = dialog.binding.tvRetry;
        // No app.apk is on the server yet, so the download fails and the retry text appears.
        await("retry text", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals("更新失败，点击重试", retry.getText().toString());
        // Written before the retry, so the second download succeeds.
        Files.write(new File(dir, "app.apk").toPath(), apk);
        retry.performClick();
        assertInstalls(dialog);
        // The forced dialog stays open after the installer starts.
        assertTrue(dialog.isShowing());
        // backing out of the installer leaves the install button, which starts it again
        await("install button", () -> dialog.binding.install.getVisibility() == View.VISIBLE);
        dialog.binding.install.performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    /** No newer version: the stale APK goes and no dialog shows; each bridge's updateApp shows it. */
    @Test public void sameVersionDeletesStaleApkAndBridgesShowDialog() throws Exception {
        serve("2.1.4", "T");
        // Runs once for each main page; the static dialog and the updateChecked flag are cleared
        // so the second launch checks again.
        for (boolean x5 : new boolean[] {false, true}) {
            UpdateManager.dialog = null;
            BrowserState.updateChecked = false;
            // Placed where a download would go, so the check can be seen removing it.
            File stale = new File(app.getCacheDir(), "ZSYC/apk/app.apk");
            stale.getParentFile().mkdirs();
            Files.write(stale.toPath(), apk);
            Activity main = launch(x5);
            assertEquals(x5, main instanceof MainActivityX5);
            await("stale APK deleted", () -> !stale.exists());
            assertNull(UpdateManager.dialog);
            // The bridge's updateApp shows the dialog on demand; needUpdate "F" hides the cancel
            // button here too.
            AppDriver.call(AppDriver.bridge(main), "updateApp",
                    "{\"updateContent\":\"新版\",\"needUpdate\":\"F\",\"apkUrl\":\"http://localhost:" + port + "/app.apk\"}");
            UpdateDialog dialog = shownDialog();
            assertEquals("新版", dialog.binding.content.getText().toString());
            assertEquals(View.INVISIBLE, dialog.binding.cancel.getVisibility());
        }
    }

    @Test public void serverStoppedShowsNetworkToast() throws Exception {
        // With the server down the check fails and shows the network toast instead of a dialog.
        server.stop(0);
        try {
            launch(false);
            await("network toast", () -> {
                Toast toast = ShadowToast.getLatestToast();
                return toast != null && "网络异常，请检查当前网络".contentEquals(AppDriver.find(toast.getView(), TextView.class).getText());
            });
            assertNull(UpdateManager.dialog);
        } finally {
            // Restarted on the same port in finally, because the server and the base URL are
            // shared with the other tests.
            server = UpdateServer.start(port, dir);
        }
    }
}
