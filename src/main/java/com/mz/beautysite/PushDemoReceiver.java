/*
 * Broadcast receiver that reacts to two push SDK actions and ignores all others. A client-id
 * broadcast hands the id to the single static callback, and a payload broadcast appends the text
 * to the shared static buffer. The callback is one static slot, so each setOnPushCallBack call
 * replaces the previous listener. An id that arrives while no callback is set, or a null id or
 * payload, is dropped.
 */
package com.mz.beautysite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 个推消息接收: clientid 交给 onPushCallBack, 透传消息存入 payloadData
 */
public class PushDemoReceiver extends BroadcastReceiver {

    // 透传消息, 每条一行
    public static StringBuilder payloadData = new StringBuilder();

    private static onPushCallBack onPushCallBack;

    public interface onPushCallBack {
        void onPushCallBack(String str);
    }

    public static void setOnPushCallBack(onPushCallBack callBack) {
        onPushCallBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.igexin.sdk.action.clientid".equals(action)) {
            // 获取 clientid
            String cid = intent.getStringExtra("clientid");
            if (onPushCallBack != null && cid != null) {
                onPushCallBack.onPushCallBack(cid);
            }
        } else if ("com.igexin.sdk.action.payload".equals(action)) {
            // 透传消息
            String data = intent.getStringExtra("payload");
            if (data != null) {
                payloadData.append(data).append("\n");
            }
        }
    }
}
