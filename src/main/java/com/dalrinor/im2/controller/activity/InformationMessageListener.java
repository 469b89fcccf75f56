/*
 * Stores a loaded chat message on the information detail activity. A null result is only logged
 * and leaves the activity's current message unchanged.
 */
package com.dalrinor.im2.controller.activity;

import app.log.LogUtil2;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.model.bean.ChatMessage;

class InformationMessageListener implements DMListener<ChatMessage> {
    final InformationDetailActivity informationActivity;

    InformationMessageListener(InformationDetailActivity activity) {
        informationActivity = activity;
    }

    @Override
    public void onFinish(ChatMessage result) {
        // Logs at warning level even on success, printing the message's toString.
        LogUtil2.logWarning("ChatMessage ==>    " + result);
        if (result != null) {
            informationActivity.chatMessage = result;
        }
    }

    @Override
    public void onError(String error) {
        // Errors go to the shared database callback helper.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
