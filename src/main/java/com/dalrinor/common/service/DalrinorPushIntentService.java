package com.dalrinor.common.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.common.manager.NotificationApp;
import com.telnozo.utils.log;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟推送消息服务: the push SDK hands it every message (WApplication sets it as the push intent service), and it
 * handles one as WApplication's message handler does: a custom message is counted as clicked, a notification of
 * builder 1 is shown as the IM notification.
 */
public class DalrinorPushIntentService extends IntentService {

    public DalrinorPushIntentService() {
        super("DalrinorPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The message body is under "body"; a null intent, as on a restart, carries none.
        String body = intent == null ? null : intent.getStringExtra("body");
        log.w("push message: " + body);
        if (body == null) {
            return;
        }
        final UMessage msg;
        try {
            msg = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
                    UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                } else if (msg.builder_id == 1) {
                    NotificationApp.getInstance(getApplicationContext()).showNotification(msg.title, msg.text, NotificationApp.NOTIFICATION_TYPE_IM);
                }
            }
        });
    }
}
