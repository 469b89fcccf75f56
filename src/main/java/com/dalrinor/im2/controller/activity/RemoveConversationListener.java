/*
 * Confirm-button handler for removing a conversation: it posts the conversation id on the event
 * bus, closes the dialog and replaces the chat settings screen with the main screen.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.Main2Activity;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.activitystack.ActivityStack;

class RemoveConversationListener implements OnBtnClickL {
    final ChatConfigActivity activity;

    final String conversationId;

    final BasicDialog dialog;

    RemoveConversationListener(ChatConfigActivity chatConfigActivity, String str, BasicDialog basicDialog) {
        this.activity = chatConfigActivity;
        this.conversationId = str;
        this.dialog = basicDialog;
    }

    @Override
    public void onBtnClick() {
        // The event goes out before the dialog closes and the screen changes, so subscribers get
        // the id while this activity still exists.
        EventUtils.post("remove_conversation", this.conversationId);
        this.dialog.dismiss();
        Class<Main2Activity> cls = Main2Activity.class;
        ActivityStack.getInstance().startAndFinish(this.activity, cls);
    }
}
