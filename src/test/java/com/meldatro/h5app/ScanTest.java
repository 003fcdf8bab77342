/*
 * Scans a QR code through nativeScan on both main pages. The bridge call starts QRCodeActivity,
 * the test feeds a decoded result into the barcode view's handler as the camera decoder would, and
 * the page receives a nativeScan event with the tag and the text. open and close follow the
 * activity switch through the driver set by LocationTest.launch, so each page must be launched
 * through that method. A MediaPlayer info provider is set before each test so the scanner's beep
 * can play.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.meldatro.h5app.activity.QRCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** QR scan (J9) from both main pages. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Before
    public void reset() throws Exception {
        AppDriver.newProcess();
        // the device plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void scanOnMainPage() throws Exception {
        scan(false);
    }

    @Test
    public void scanOnX5Page() throws Exception {
        scan(true);
    }

    void scan(boolean x5) throws Exception {
        Activity page = LocationTest.launch(x5);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRCodeActivity scanner = open(page);
        // the camera's decoder hands its result to the barcode view, as on a device
        Handler decoded = ReflectionHelpers.getField(scanner.binding.barcodeView.getBarcodeView(), "resultHandler");
        // The text hello and the tag t1 from the intent come back together in the event.
        Message.obtain(decoded, R.id.zxing_decode_succeeded, new BarcodeResult(new Result("hello", null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        AppDriver.idle();
        close(page, scanner);
        assertEquals("{\"success\":true,\"tag\":\"t1\",\"data\":\"hello\"}", LocationTest.event(page, "nativeScan").toString());

        // back on the scanner returns to the page, which gets no event
        scanner = open(page);
        // The image view acts as back. The page's last event is still the first scan's, as its
        // data of hello shows.
        scanner.binding.imageView.performClick();
        close(page, scanner);
        assertEquals("hello", LocationTest.event(page, "nativeScan").getString("data"));
    }

    static QRCodeActivity open(Activity page) throws Exception {
        AppDriver.call(AppDriver.bridge(page), "nativeScan", "t1");
        // follow moves to the activity the page just started; the tag given to nativeScan arrives
        // as the intent's tag extra.
        QRCodeActivity scanner = (QRCodeActivity) LocationTest.driver.follow();
        assertEquals("t1", scanner.getIntent().getStringExtra("tag"));
        return scanner;
    }

    /** The scanner has finished; the page comes back with its result. */
    static void close(Activity page, Activity scanner) {
        assertTrue(scanner.isFinishing());
        // After the scanner finishes, follow must land on the same page instance, not a new one.
        assertSame(page, LocationTest.driver.follow());
    }

    @Test
    public void refusedCameraOnBothPages() throws Exception {
        for (boolean x5 : new boolean[] {false, true}) {
            Activity page = LocationTest.launch(x5);
            // Without a camera grant, the call requests the permission. Denying it shows the
            // dialog and sends a failed nativeScan event with empty data and the same tag.
            AppDriver.call(AppDriver.bridge(page), "nativeScan", "t1");
            LocationTest.answer(page, false);
            assertTrue(LocationTest.text(LocationTest.dialog()).contains("相机权限已被拒绝"));
            assertEquals("{\"success\":false,\"tag\":\"t1\",\"data\":\"\"}", LocationTest.event(page, "nativeScan").toString());
        }
    }
}
