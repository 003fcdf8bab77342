package com.meldatro.h5app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import app.init.BrowserState;
import app.network.ApiClient;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UpdateConfig;
import app.util.UpdateManager;
import com.meldatro.h5app.activity.WelcomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Runs the app the way Android does, for the start command and the tests: the launcher activity
 * first, then each activity that the current one starts, and bridge calls made on the object that
 * the current web view registered as "android", the way a page makes them.
 */
public final class AppDriver {
    public final List<Activity> started = new ArrayList<>();
    /** Each page started for a result: the page that asked, and the request code. */
    private final Map<Activity, Map.Entry<Activity, Integer>> requests = new HashMap<>();

    /** Starts WelcomeActivity with the given intent (null: as the launcher does) and follows it. */
    public Activity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent == null) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(app, WelcomeActivity.class);
        return start(intent);
    }

    /** Starts the activity that the intent names, then each activity started after it. */
    public Activity start(Intent intent) {
        Activity current = null;
        while (intent != null && intent.getComponent() != null) {
            // the page below pauses before the new one shows and stops once it is covered
            Activity below = top();
            if (below != null) system().callActivityOnPause(below);
            // the newest start, if this intent, tells its request code (a plain start has -1)
            IntentForResult asked = below == null ? null : shadowOf(below).peekNextStartedActivityForResult();
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                current = controller.get();
                started.add(current);
                if (asked != null && asked.intent == intent && asked.requestCode >= 0) requests.put(current, Map.entry(below, asked.requestCode));
                if (below != null) system().callActivityOnStop(below);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        settle();
        return current;
    }

    /** Follows the activities started since the last call; returns the newest, or the page below one that closed, or null. */
    public Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) return start(next);
        return settle();
    }

    /**
     * The system destroys the activities that finished (the splash screen, popped pages) and
     * brings back the page below them, handing it the result of a page that it started for one
     * before it resumes; returns that page, or null.
     */
    Activity settle() {
        android.app.Instrumentation system = system();
        for (Activity a : started) {
            if (!a.isFinishing() || a.isDestroyed()) continue;
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(a);
            if (stage == Stage.RESUMED) system.callActivityOnPause(a);
            if (stage != Stage.STOPPED) system.callActivityOnStop(a);
            system.callActivityOnDestroy(a);
        }
        Activity below = top();
        if (below == null || ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(below) != Stage.STOPPED) return null;
        system.callActivityOnRestart(below);
        system.callActivityOnStart(below);
        for (Activity a : started) {
            Map.Entry<Activity, Integer> request = requests.get(a);
            if (request == null || request.getKey() != below || !a.isDestroyed()) continue;
            requests.remove(a);
            shadowOf(below).internalCallDispatchActivityResult(null, request.getValue(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        system.callActivityOnResume(below);
        idle();
        return below;
    }

    /** The newest activity that is not finishing. */
    Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).isFinishing()) return started.get(i);
        }
        return null;
    }

    static android.app.Instrumentation system() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /**
     * Robolectric keeps the app's static state from one test to the next: this sets it back as a
     * new process has it.
     */
    public static void newProcess() throws ReflectiveOperationException {
        UpdateConfig.useX5 = false;
        BrowserState.locationRunning = false;
        BrowserState.locationClient = null;
        BrowserState.activityStack.clear();
        BrowserState.webViewCache.clear();
        BrowserState.x5WebViewCache.clear();
        AppUtils.INSTANCE.setActivityCount(0);
        AppUtils.currentActivity = null;
        ToastUtils.toast = null;
        UpdateManager.dialog = null;
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // no progress callback left from an earlier test's download
        Field client = ApiClient.class.getDeclaredField("clientBuilder");
        client.setAccessible(true);
        ((OkHttpClient.Builder) client.get(null)).interceptors().clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first system web view in the activity's window (the X5 view wraps one). */
    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() != View.GONE) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Object bridge(Activity activity) {
        WebView web = webView(activity);
        return web == null ? null : shadowOf(web).getJavascriptInterface("android");
    }

    /** Calls NAME(args) on the bridge as a page does, then runs what it posted. */
    public static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length
                    || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) values[i] = convert(args[i], m.getParameterTypes()[i]);
            Object result = m.invoke(bridge, values);
            idle();
            return result;
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /** Parses a typed line `name(arg, ...)`, its arguments as JSON values. */
    public static Object callLine(Object bridge, String line) throws Exception {
        int open = line.indexOf('(');
        String name = line.substring(0, open).trim();
        JSONArray list = new JSONArray("[" + line.substring(open + 1, line.lastIndexOf(')')) + "]");
        Object[] args = new Object[list.length()];
        for (int i = 0; i < args.length; i++) args[i] = list.get(i);
        return call(bridge, name, args);
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || value == org.json.JSONObject.NULL) return null;
        if (type == String.class) return value.toString();
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == boolean.class || type == Boolean.class) return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        return value;
    }
}
