// Replacement for the Sobot SDK's log helper (no registry serves it), used by AudioRecordCheckTools.
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String msg) {
        Log.i("sobot", msg);
    }
}
