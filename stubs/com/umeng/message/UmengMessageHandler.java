// Stand-in for Umeng push (com.umeng.message); the served 4.2.0 aar lacks the 2.x calls the app makes.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomMessage(context, msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The default style: none, so the message shows no notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
