/*
 * Exercises previewFile from the main pages against a local HTTP server that serves files from a
 * temporary directory. The bridge call opens the download screen, which fetches the file and then
 * starts the preview screen for its type. Activities arrive as started intents and are brought up
 * by open, with next polling the main looper because the download finishes off it. The server, the
 * directory and the h5app.baseUrl property are set once for the class, and each test writes the
 * files it needs into that shared directory. A shadow ImageDecoder lets a downloaded PNG be
 * decoded from a file descriptor on SDK 35.
 */
package com.meldatro.h5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.widget.TextView;

import com.meldatro.h5app.activity.DownLoadFileActivity;
import com.meldatro.h5app.activity.MainActivityX5;
import com.meldatro.h5app.activity.PreviewFileActivity;
import com.meldatro.h5app.webview.FileWebView;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.TbsReaderView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** J8: previewFile as a page calls it, files served by the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PreviewTest.ShadowFdImageDecoder.class)
public class PreviewTest {
    /** Robolectric's legacy ImageDecoder lacks SDK 35's file-descriptor form, which ImageView.setImageURI takes. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class ShadowFdImageDecoder extends ShadowImageDecoder {
        /**
         * Reads the descriptor as a stream with an 8192-byte buffer and hands it to the inherited
         * stream-based nCreate; length is not used.
         */
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[8192], animated, source);
        }
    }

    /**
     * Static because serve creates the directory and server once and every test uses them.
     */
    static File dir;
    static HttpServer server;
    static String base;
    /**
     * A new AppDriver for each test, since JUnit builds one instance per test method.
     */
    final AppDriver driver = new AppDriver();
    Application app;

    @BeforeClass
    public static void serve() throws Exception {
        dir = Files.createTempDirectory("served").toFile();
        Files.write(new File(dir, "version.json").toPath(), "{\"code\":\"CMN000000\",\"appVersion\":\"0.0.1\"}".getBytes());
        // Port 0 lets the system choose a free port, which is read back into base. The URL is set
        // as a system property before any page launches.
        server = stubserver.UpdateServer.start(0, dir);
        base = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("h5app.baseUrl", base);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.newProcess();
    }

    Activity page(boolean x5) {
        // Same flags as LocationTest.launch; the assertion checks that the X5 flag picked the page
        // class.
        app.getSharedPreferences("yunlv_sp", 0).edit().putBoolean("ZSYCAGREEyunlv", true).putBoolean("ZSYCX5INITyunlv", x5).commit();
        Activity page = driver.launch(null);
        assertEquals(x5, page instanceof MainActivityX5);
        return page;
    }

    /** previewFile on the page's bridge; returns the download screen it opens. */
    DownLoadFileActivity preview(Activity page, String name) throws Exception {
        // The url is base plus name, so a name not present in dir makes the download fail.
        AppDriver.call(AppDriver.bridge(page), "previewFile", "{\"url\":\"" + base + "/" + name + "\",\"title\":\"" + name + "\",\"fileId\":\"7\"}");
        return (DownLoadFileActivity) open(next());
    }

    /** The next activity intent, waiting (bounded) for the download on io() while idling the main looper. */
    Intent next() throws InterruptedException {
        // Makes up to 400 tries 25 ms apart, about ten seconds. Each try idles the main looper so
        // posted download callbacks run and can start the next activity.
        for (int i = 0; i < 400; i++) {
            AppDriver.idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(25);
        }
        throw new AssertionError("no activity started");
    }

    Activity open(Intent intent) throws Exception {
        // Builds the activity named in the intent's component and takes it through setup to the
        // resumed state, then idles once so its start-up work runs.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppDriver.idle();
        return activity;
    }

    @Test
    public void pngDownloadsWithProgressAndShowsInPhotoViewOnBothPages() throws Exception {
        File png = new File(dir, "a.png");
        // A 4 by 3 image, so a drawable width of 4 shows that this very file was decoded.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        for (boolean x5 : new boolean[]{false, true}) {
            DownLoadFileActivity download = preview(page(x5), "a.png");
            Activity preview = open(next());
            assertTrue(preview instanceof PreviewFileActivity);
            assertEquals(100, download.getBinding().progressBar.getProgress());
            // The size text shows the byte count with two decimals and a B, with downloaded and
            // total sizes equal once the download is complete.
            String size = png.length() + ".00B";
            assertEquals(size + " / " + size, download.getBinding().progressText.getText().toString());
            assertTrue("size text clear of the circle", download.getBinding().progressText.getTop() >= download.getBinding().progressBar.getBottom());
            // The saved file must match the served bytes exactly, and the download screen has
            // finished itself once the preview starts.
            assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(download.getFilePath()).toPath()));
            assertTrue(download.isFinishing());
            PhotoView photo = AppDriver.find(preview.getWindow().getDecorView(), PhotoView.class);
            assertEquals(4, photo.getDrawable().getIntrinsicWidth());
        }
    }

    @Test
    public void docxTheReaderCannotOpenIsHandedToAnotherApp() throws Exception {
        // The docx holds only the bytes PK. The preview then shows no TbsReaderView and starts an
        // ACTION_VIEW intent with the same data URI as the preview intent.
        Files.write(new File(dir, "b.docx").toPath(), "PK".getBytes());
        preview(page(true), "b.docx");
        Intent shown = next();
        Activity preview = open(shown);
        assertNull(AppDriver.find(preview.getWindow().getDecorView(), TbsReaderView.class));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shown.getData(), view.getData());
    }

    @Test
    public void pdfTheReaderCannotOpenReachesTheViewerPage() throws Exception {
        // The file holds only a PDF header. On the main page the preview loads the asset pdf.html
        // with the URL-encoded saved path as pdfname.
        Files.write(new File(dir, "c.pdf").toPath(), "%PDF-1.4".getBytes());
        DownLoadFileActivity download = preview(page(false), "c.pdf");
        Activity preview = open(next());
        FileWebView web = AppDriver.find(preview.getWindow().getDecorView(), FileWebView.class);
        assertEquals("file:///android_asset/pdf/pdf.html?pdfname=" + URLEncoder.encode(download.getFilePath()),
                shadowOf(web.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void missingFileFailsAndRetryDownloadsAgain() throws Exception {
        // d.pdf does not exist yet, so the first download fails.
        DownLoadFileActivity download = preview(page(false), "d.pdf");
        // Polls up to 400 times for the start button to read 重试, idling so the failure callback
        // can run.
        for (int i = 0; i < 400 && !"重试".contentEquals(download.getBinding().startButton.getText()); i++) {
            Thread.sleep(25);
            AppDriver.idle();
        }
        assertEquals("重试", download.getBinding().startButton.getText().toString());
        TextView toast = AppDriver.find(ShadowToast.getLatestToast().getView(), TextView.class);
        assertEquals("下载失败，请重试", toast.getText().toString());
        // Writes the file, then presses the button to retry; next returns the preview intent once
        // the new download succeeds.
        Files.write(new File(dir, "d.pdf").toPath(), "%PDF-1.4".getBytes());
        download.getBinding().startButton.performClick();
        assertEquals(PreviewFileActivity.class.getName(), next().getComponent().getClassName());
    }
}
