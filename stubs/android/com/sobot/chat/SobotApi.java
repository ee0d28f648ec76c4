// Stand-in for the Sobot customer-service SDK (not served): keeps the visitor's Information; no chat service exists here, so no chat opens and no message arrives.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.MessageListener;

public class SobotApi {

    private static Information information;
    private static MessageListener messageListener;

    public static void startSobotChat(Context context, Information info) {
        information = info;
    }

    public static void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }
}
