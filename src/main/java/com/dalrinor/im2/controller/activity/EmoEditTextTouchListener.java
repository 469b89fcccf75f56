/*
 * Forwards touch events on a chat view to the chat activity's EmoEditTextOnTouch method, whose
 * boolean result is returned unchanged.
 */
package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;
import android.view.View;

class EmoEditTextTouchListener implements View.OnTouchListener {
    final ChatMessageActivity_ViewBinding binding;
    final ChatMessageActivity activity;

    EmoEditTextTouchListener(ChatMessageActivity_ViewBinding binding, ChatMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A true result tells Android the touch is consumed, so the view's own touch handling does
        // not run for this event.
        return this.activity.EmoEditTextOnTouch(v, event);
    }
}
