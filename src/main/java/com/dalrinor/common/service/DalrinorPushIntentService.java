package com.dalrinor.common.service;

import android.app.IntentService;
import android.content.Intent;

import com.telnozo.utils.log;

/**
 * 友盟推送消息服务: 与其他推送通道一样只记录收到的消息
 */
public class DalrinorPushIntentService extends IntentService {

    public DalrinorPushIntentService() {
        super("DalrinorPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The message body is under "body"; a null intent, as on a restart, carries none.
        log.w("push message: " + (intent == null ? null : intent.getStringExtra("body")));
    }
}
