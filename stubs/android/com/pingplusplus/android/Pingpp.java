// Stand-in for the Ping++ payment SDK (not served): no payment channel exists here, so every payment comes back unpaid ("fail").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1000;

    // 付款结果; 只有测试代码可以改 (例如 "success")
    public static String payResult = "fail";

    /**
     * 稍后在主线程把结果交给 activity.onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, 带 "pay_result" 的 Intent)
     */
    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
