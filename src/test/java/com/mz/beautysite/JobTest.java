package com.mz.beautysite;

import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** what the job tests share: the stub server's tables, and waiting for the app's answers on the main looper */
public abstract class JobTest {

    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> table(String name) {
        Map<String, List<Map<String, Object>>> tables = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stub.tables");
        return tables.get(name);
    }

    /** runs the main looper until the condition holds (the server's answers arrive on other threads) */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
            SystemClock.sleep(20);
        }
        fail("timed out");
    }
}
