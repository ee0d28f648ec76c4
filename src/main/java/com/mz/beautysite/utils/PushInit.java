/*
 * Connects the push SDK to the app's client-id upload. pushInit stores the caller's DataDown,
 * preferences, context, dialog and activity, registers itself with PushDemoReceiver, then either
 * initializes the SDK or asks the activity for permissions. When the receiver later delivers a
 * client id through onPushCallBack, it goes with the stored objects to DataDown.setClientId, so
 * pushInit must run before any callback arrives.
 */
package com.mz.beautysite.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.igexin.sdk.PushManager;
import com.mz.beautysite.PushDemoReceiver;
import com.mz.beautysite.widgets.DialogLoading;

public class PushInit implements PushDemoReceiver.onPushCallBack
{

    private DialogLoading dialogLoading;
    private Context cxt;
    private Activity act;
    private SharedPreferences pre;
    private DataDown dataDown;

    @Override
    public void onPushCallBack(String str) {
        DataDown.setClientId(dataDown, pre, cxt, dialogLoading, str);
    }


    public void pushInit(DataDown dataDown, SharedPreferences pre, Context cxt, DialogLoading dialogLoading, Activity act) {
        this.dataDown = dataDown;
        this.pre = pre;
        this.cxt = cxt;
        this.dialogLoading = dialogLoading;
        this.act = act;

        PushDemoReceiver.setOnPushCallBack(this);
        initGeTui();
    }

    private void initGeTui() {
        PackageManager pkgManager = cxt.getPackageManager();

        // 检查读写 sd card 权限
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, cxt.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // 检查 read phone state 权限
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, cxt.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Permissions are requested when the phone-state permission is missing at any API level,
        // or when write permission is missing on Android M or later; the SDK is initialized only
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            // 初始化推送SDK
            PushManager.getInstance().initialize(cxt);
        }
    }

    /**
     * Request code that comes back with the result in the onRequestPermissionsResult of the
     * activity passed to pushInit.
     */
    private static final int REQUEST_PERMISSION = 0;

    private void requestPermission() {
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }
}
