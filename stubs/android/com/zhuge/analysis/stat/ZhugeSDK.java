// Stand-in for Zhuge analytics (not served): every call is a no-op.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final ZhugeSDK instance = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return instance;
    }

    public void openDebug() {
    }

    public void openLog() {
    }

    public void init(Context context) {
    }

    public void flush(Context context) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }
}
