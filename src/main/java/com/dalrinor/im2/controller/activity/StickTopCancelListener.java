/*
 * When StickTopAdapter reports a cancel, calls IMChatManager.getTopThree with
 * ChatMessageActivity's current sessionId.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.controller.adapter.StickTopAdapter;
import com.dalrinor.im2.model.socket.IMChatManager;

class StickTopCancelListener implements StickTopAdapter.OnCancelStickListener {
    final ChatMessageActivity activity;

    StickTopCancelListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        IMChatManager.getInstance().getTopThree(activity.sessionId);
    }
}
