// Replacement for the orhanobut logger library (no registry serves it): Logger.i goes to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    public static void i(String message) {
        Log.i("Logger", message);
    }
}
