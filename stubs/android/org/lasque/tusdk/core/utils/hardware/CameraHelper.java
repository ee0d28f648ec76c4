// Stand-in for the TuSDK camera and editor SDK (not served): the camera is there when the device has a photo for it to see (TuSdkResult.deviceImage).
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;
import android.app.AlertDialog;

import org.lasque.tusdk.core.TuSdkResult;

public class CameraHelper {

    // 没有相机时提示并返回 true
    public static boolean showAlertIfNotSupportCamera(Activity activity) {
        if (TuSdkResult.deviceImage() != null) {
            return false;
        }
        new AlertDialog.Builder(activity).setMessage("没有可用的相机").setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
