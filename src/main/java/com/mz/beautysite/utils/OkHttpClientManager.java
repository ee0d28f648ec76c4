/*
 * Static helpers that turn a request result code and error text into user feedback through one
 * shared Handler. OkHttpResult and OkHttpResultPay queue a long toast for a non-zero result and
 * return whether the call counts as success. errHttp queues a network-error message that closes
 * the stored loading dialog and shows a throttled short toast, then fires the registered
 * onDataDownCallBack. Each entry point overwrites the static cxt the handler uses, and
 * setNoShowErr arms a preference flag that swallows the next queued message.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mz.beautysite.MyApplication;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.DialogLoading;

public class OkHttpClientManager {

    private static Context cxt;
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // noShowErr defaults to true; after setNoShowErr stores false, this message is dropped
            // and the flag restored, so one message is suppressed per call.
            SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(cxt);
            if (!pre.getBoolean("noShowErr", true)) {
                pre.edit().putBoolean("noShowErr", true).commit();
                return;
            }
            Bundle b = msg.getData();
            String str = b.getString("err", "");
            if (msg.what == 1) {
                Toast.makeText(cxt, str, Toast.LENGTH_LONG).show();
            } else if (msg.what == 2) {
                // Uses the dialog stored by errHttp, the only sender of code 2.
                mDialogLoading.close();
                if (!MyApplication.isWifiErr) {
                    MyApplication.isWifiErr = true;
                }
                showErr(str);
            }
        }
    };
    /**
     * Only posts the delayed task that re-enables showErr.
     */
    private static Handler handlerErr = new Handler();
    /**
     * While false, showErr drops its toasts; it returns to true 10 seconds after a toast is shown.
     */
    public static Boolean isShow = true;

    private static DialogLoading mDialogLoading;

    public interface onDataDownCallBack {

        void onDataErrDown();
    }

    private static OkHttpClientManager.onDataDownCallBack onDataErrCallBack;

    public static void setOnDataDownCallBack(OkHttpClientManager.onDataDownCallBack signCallBack) {
        onDataErrCallBack = signCallBack;
    }

    /**
     * Code 0 returns true; any other code dismisses the passed dialog (this parameter, not the
     * static field) and queues the error text as a long toast unless it is null or empty.
     */
    public static boolean OkHttpResult(final Context context, int result, String err, DialogLoading mDialogLoading) {
        cxt = context;
        MyApplication.isWifiErr = false;

        switch (result) {
            case 0:
                break;
            default:
                if (mDialogLoading != null) {
                    mDialogLoading.dismiss();
                }
                if (err != null && !err.equals("")) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("err", err);
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
                break;
        }

        return (result == 0);
    }

    /**
     * Like OkHttpResult but without a dialog; one specific error text counts as success and
     * returns true with no toast, and every other non-zero code returns false.
     */
    public static boolean OkHttpResultPay(final Context context, int result, String err) {
        boolean bIsRight = true;

        cxt = context;
        MyApplication.isWifiErr = false;

        switch (result) {
            case 0:
                break;
            default:
                // 订单已付款时视为成功
                if ("该订单已付款".equals(err)) {
                    break;
                }
                if (err != null && !err.equals("")) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("err", err);
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
                bIsRight = false;
                break;
        }

        return bIsRight;
    }

    public static void errHttp(Context context, DialogLoading dialogLoading) {
        cxt = context;
        mDialogLoading = dialogLoading;
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The message text comes from the network_try_again string resource.
        bundle.putString("err", cxt.getString(R.string.network_try_again));
        msg.setData(bundle);
        msg.what = 2;
        handler.sendMessage(msg);

        // The callback runs at once on the caller's thread, before the handler processes the
        // queued message.
        if (onDataErrCallBack != null) {
            onDataErrCallBack.onDataErrDown();
        }
    }

    private static void showErr(String str) {
        if (isShow) {
            // Example: two network errors 3 seconds apart show one toast; a third 12 seconds after
            // the first shows again.
            isShow = false;
            Toast.makeText(cxt, str, Toast.LENGTH_SHORT).show();
            handlerErr.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShow = true;
                }
            }, 10000);
        }
    }

    public static void setNoShowErr(Context cxt) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(cxt);
        // commit writes synchronously, so the flag is stored before any later message is handled.
        pre.edit().putBoolean("noShowErr", false).commit();
    }
}
