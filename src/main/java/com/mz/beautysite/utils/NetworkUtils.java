/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    // 当前是否有可用网络
    public static boolean isNetAvailable(Context cxt) {
        ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, giving false; a network that is still
        // connecting also gives false.
        return info != null && info.isConnected();
    }
}
