package com.mz.beautysite;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** what the job tests share: the stub server's tables, and waiting for the app's answers on the main looper */
public abstract class JobTest {

    /** each test starts from the server's seeded state */
    @Before
    public void resetServer() {
        ((Runnable) System.getProperties().get("stub.reset")).run();
    }

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> table(String name) {
        Map<String, List<Map<String, Object>>> tables = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stub.tables");
        return tables.get(name);
    }

    /**
     * lets the last click's debounce end (Butterknife's listener stays off until the main looper runs), after the
     * answers and images still on their way have landed: later they would run in the next test's setup
     */
    @After
    public void idleLooper() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        do {
            while (busy() && System.currentTimeMillis() < end) Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (busy() && System.currentTimeMillis() < end);
    }

    /** whether a server call or an image load still runs on another thread */
    private static boolean busy() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpUtils.class, "client");
        if (client.dispatcher().runningCallsCount() > 0) return true;
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide == null) return false;
        Object jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "engineJobFactory");
        for (String pool : new String[] {"diskCacheService", "sourceService"}) {
            ThreadPoolExecutor executor = ReflectionHelpers.getField(jobs, pool);
            if (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) return true;
        }
        return false;
    }

    /** runs the main looper, its clock going on, until the condition holds (the server answers on other threads) */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** the activity the app started last, created and shown as Android would */
    protected static Activity next() throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** the first view under v, shown or not, whose text is text */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** the texts a user sees on the screen */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
