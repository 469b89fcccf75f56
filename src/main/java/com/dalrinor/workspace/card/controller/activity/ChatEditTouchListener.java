/*
 * Forwards touches on the chat input to CardChatActivity.chatEditTextOnTouch and returns its
 * result, holding both the activity and its binding.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatEditTouchListener implements View.OnTouchListener {
    final CardChatActivity activity;
    final CardChatActivity_ViewBinding binding;

    /**
     * The false returned by the activity lets the EditText handle the touch as well.
     */
    public boolean onTouch(View view, MotionEvent motionevent) {
        return activity.chatEditTextOnTouch(view, motionevent);
    }

    ChatEditTouchListener(CardChatActivity_ViewBinding cardchatactivity_viewbinding, CardChatActivity cardchatactivity) {
        super();
        binding = cardchatactivity_viewbinding;
        activity = cardchatactivity;
    }
}
