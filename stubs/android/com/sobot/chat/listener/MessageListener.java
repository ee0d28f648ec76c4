// Stand-in for the Sobot customer-service SDK (not served): told the number of unread chat messages.
package com.sobot.chat.listener;

public interface MessageListener {
    void onReceiveMessage(int noReadNum);
}
