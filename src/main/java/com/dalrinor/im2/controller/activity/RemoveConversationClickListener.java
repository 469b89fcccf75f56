/*
 * Confirm-button handler of the remove-conversation dialog. It posts a "remove_conversation" event
 * with the chat id and dismisses the dialog. It then starts Main2Activity while finishing the
 * settings screen through ActivityStack.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.Main2Activity;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.activitystack.ActivityStack;

class RemoveConversationClickListener implements OnBtnClickL {
    final ChatConfigActivity activity;
    final String chatId;
    final BasicDialog dialog;

    RemoveConversationClickListener(ChatConfigActivity chatConfigActivity, String str, BasicDialog basicDialog) {
        this.activity = chatConfigActivity;
        this.chatId = str;
        this.dialog = basicDialog;
    }

    @Override
    public void onBtnClick() {
        // The event is posted before the activity is finished, while it and the dialog still
        // exist.
        EventUtils.post("remove_conversation", this.chatId);
        this.dialog.dismiss();
        ActivityStack.getInstance().startAndFinish(this.activity, Main2Activity.class);
    }
}
