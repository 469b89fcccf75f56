/*
 * Receives callbacks from the Huawei push SDK. onToken hands the device token to
 * IM2Utils.setPushToken, and onPushMsg only logs the payload and returns false so the SDK shows
 * and opens the notification itself. onEvent cancels the system notification when one is opened or
 * its button is clicked, logs report results, and then always passes the event on to the
 * superclass.
 */
package com.dalrinor.im2.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.dalrinor.im2.utils.IM2Utils;
import com.telnozo.utils.log;

public class HuaWeiPushMessageReceiver extends PushEventReceiver {


    @Override
    public void onToken(Context context, String token, Bundle extras) {
        log.w(" onToken "+token);
        // Stores the token for the rest of the app, the same way the Umeng and Xiaomi paths do.
        IM2Utils.setPushToken(token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        // Decoding with a named charset can throw a checked exception, which is why this block is
        // wrapped in try/catch. Any failure is only printed, and the method still returns false.
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            log.w(" "+content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true表示应用CP处理此消息，包括展现及打开界面，HMS-SDK不再处理。
        // false展现及打开行为由HMS-SDK处理。
        return false;
    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the fallback when the extra is missing, and the check below treats it as "no
            // notification to cancel".
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            log.w(" push content "+content);
        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            final int TYPE_LBS = 1;
            final int TYPE_TAG = 2;
            // Defaults to -1 when absent, which matches neither type, so the log line gets an
            // empty prefix followed by the success flag.
            int report = extras.getInt("reportType", -1);
            boolean isSuccess = extras.getBoolean("isReportSuccess", false);
            String voiceTextContent = "";
            if (TYPE_LBS == report) {
                voiceTextContent = "LBS report result :";
            } else if (TYPE_TAG == report) {
                voiceTextContent = "TAG report result :";
            }
            log.w("  "+voiceTextContent+ isSuccess);
        }

        // Runs for every event, including the two handled above, so the SDK's own handling is
        // never skipped.
        super.onEvent(context, event, extras);
    }


}
