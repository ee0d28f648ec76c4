// Stand-in for UMeng analytics (not served): every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
