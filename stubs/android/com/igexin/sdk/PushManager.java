// Stand-in for the Getui push SDK (not served): registration hands the app's push receiver a client id made from the device.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * initialize 发广播 action "com.igexin.sdk.action.clientid", extra "clientid" (本应用在本设备上的 32 位十六进制 id)
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        String device = context.getPackageName() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder clientId = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(device.getBytes("UTF-8"))) {
                clientId.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent("com.igexin.sdk.action.clientid");
        intent.setPackage(context.getPackageName());
        intent.putExtra("clientid", clientId.toString());
        context.sendBroadcast(intent);
    }
}
