/*
 * Handles the result of a permission request on the chat screen. When the permission is granted,
 * it toggles the bottom panel with btnPic as the pressed control and the other buttons and panels
 * passed alongside. A refusal does nothing.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class ChatMessagePermissionListener implements BasicActivity.OnPermissionResult {
    final ChatMessageActivity activity;

    ChatMessagePermissionListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void permissionAllow() {
        this.activity.toggleBottomPanel(this.activity.btnPic, this.activity.ivVoice, this.activity.ivEmotion, this.activity.ivAdd, this.activity.picpreview_frame, this.activity.audioLly, this.activity.llyEmotion, this.activity.llyAdd);
    }

    /**
     * A denial leaves every panel as it was.
     */
    @Override 
    public void permissionForbid() {
    }
}
