/*
 * Receives callbacks from the Xiaomi push SDK and logs each one. Only the registration result is
 * acted on: its first command argument is stored as the push token through IM2Utils.setPushToken.
 */
package com.dalrinor.im2.push;

import android.content.Context;

import com.dalrinor.im2.utils.IM2Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.telnozo.utils.log;

import java.util.List;

public class XiaoMiPushMessageReceiver  extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        log.w("onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        log.w("onNotificationMessageClicked is called. " + message.toString() );


    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        log.w("onNotificationMessageArrived is called. " + message.toString());
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        log.w("onCommandResult is called. " + message.toString() );
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        log.w("onReceiveRegisterResult is called. " + message.toString() );
        List<String> commands = message.getCommandArguments();
        // A null or empty argument list leaves the stored token unchanged. When present, only the
        // first entry is used as the token.
        if (commands!=null&&commands.size()>0){
            /**
             * pToken在小米推送平台上唯一标识，以便发送推送到正确的手机
             */
            IM2Utils.setPushToken(commands.get(0));
        }
    }

}
