// Stand-in for the TuSDK camera and editor SDK (not served): its debug log, to android.util.Log.
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {

    public static void d(String format, Object... args) {
        Log.d("TuSdk", String.format(format, args));
    }
}
