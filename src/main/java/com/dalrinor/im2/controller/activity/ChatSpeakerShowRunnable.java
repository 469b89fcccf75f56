/*
 * Collapses the speaker banner rlSpeakerOn when run. It animates an int from 45dp, converted to
 * pixels for the view's display, down to 0 over 300 ms, and SpeakerCollapseAnimListener applies
 * each frame.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.AnimatorUtils;

class ChatSpeakerShowRunnable implements Runnable {
    final ChatMessageActivity activity;

    ChatSpeakerShowRunnable(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void run() {
        AnimatorUtils.startIntAnimator(new SpeakerCollapseAnimListener(this), 300L, new int[]{SizeUtils.dp2px(this.activity.rlSpeakerOn.getContext(), 45.0f), 0}).start();
    }
}
