/*
 * Starts the app under Robolectric with an optional start argument, prints what the screen shows,
 * then runs each bridge call read from standard input and prints what changed after it. main
 * passes the argument through a system property and runs Session with JUnitCore; Session.run
 * builds the launch intent, calls show once, then for each input line calls the current page's
 * bridge, follows any page the call started, and calls show again. show compares against the
 * fields holding what it printed last, so after the first screen only new scripts, dialogs and
 * toasts appear.
 */
package com.meldatro.h5app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the app in Robolectric with an optional url or deep link,
 * prints what the screen holds and saves target/screen.png, then makes each bridge call typed on
 * its input, `name(arg, ...)`, on the current web view's "android" object.
 */
public class Start {
    public static void main(String[] args) {
        // Native graphics draws the window; its library is built for all but Linux on Arm.
        if (!(System.getProperty("os.name").startsWith("Linux") && System.getProperty("os.arch").equals("aarch64"))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        // A system property reaches the session: Robolectric loads this class again in its sandbox.
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("h5app.start", args[0]);
        // JUnitCore runs Session, and its runner loads the class again in Robolectric's sandbox;
        // each failure is printed with its full stack trace.
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        // The exit status is 0 only when Session passed and 1 otherwise, so a calling script can
        // test it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Being a test class is what gives this code an Android application and main looper to drive.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        final AppDriver driver = new AppDriver();
        /**
         * The last evaluated script seen, so the same script is not printed again after every
         * call.
         */
        String lastScript;
        /**
         * Compared by identity, so a dialog that stays open is printed only once.
         */
        Object lastDialog;
        /**
         * The toast count seen at the previous show, so only toasts shown since then are printed.
         */
        int toasts;

        @Test
        public void run() throws Exception {
            String target = System.getProperty("h5app.start");
            Intent intent = null;
            if (target != null && (target.equals("clean") || target.contains("://") && !target.startsWith("http"))) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            } else if (target != null) {
                intent = new Intent(Intent.ACTION_MAIN).putExtra("url", target);
            }
            Activity activity = driver.launch(intent);
            show(activity, true);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // Reads until standard input ends; blank lines are skipped without a call or a show.
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                try {
                    // The bridge is looked up on each line because the current activity can change
                    // after follow.
                    Object result = AppDriver.callLine(AppDriver.bridge(activity), line);
                    System.out.println("returned: " + result);
                } catch (Exception e) {
                    // Printing the cause when there is one shows the error the call raised instead
                    // of the exception wrapping it.
                    System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
                }
                // follow gives the newly started activity or null; only a new page gets the full
                // show with header, url and screenshot.
                Activity next = driver.follow();
                if (next != null) activity = next;
                show(activity, next != null);
            }
        }

        /**
         * With whole false only new output is printed: a changed script, a newly shown dialog, new
         * toasts.
         */
        void show(Activity activity, boolean whole) throws Exception {
            if (whole) System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            WebView web = AppDriver.webView(activity);
            if (web != null) {
                if (whole) System.out.println("url: " + shadowOf(web).getLastLoadedUrl());
                String script = shadowOf(web).getLastEvaluatedJavascript();
                if (script != null && !script.equals(lastScript)) System.out.println("script: " + script);
                lastScript = script;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
                System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
            }
            lastDialog = dialog;
            // the app shows one Toast object again and again: the count tells each showing
            if (ShadowToast.shownToastCount() > toasts) {
                String text = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + (text != null ? text : texts(ShadowToast.getLatestToast().getView(), new StringBuilder())));
            }
            toasts = ShadowToast.shownToastCount();
            View root = activity.getWindow().getDecorView();
            // The screenshot needs native graphics and a window laid out with nonzero width and
            // height, because createBitmap rejects zero sizes.
            if (whole && "NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The path is relative to the working directory, and the target directory must
                // already exist or the stream fails to open.
                File png = new File("target/screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + png.getPath());
            }
        }

        /**
         * Walks the tree depth-first, appending each visible TextView's text in brackets; only the
         * TextView's own visibility is checked, not that of its parents.
         */
        static StringBuilder texts(View view, StringBuilder out) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                out.append('[').append(((TextView) view).getText()).append("] ");
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
            }
            return out;
        }
    }
}
