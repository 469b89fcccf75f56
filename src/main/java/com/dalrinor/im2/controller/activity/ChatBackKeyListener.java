/*
 * Watches key presses in the chat input box and clears the current quote when delete is pressed
 * with the cursor at the very start.
 */
package com.dalrinor.im2.controller.activity;

import android.view.KeyEvent;
import android.view.View;

class ChatBackKeyListener implements View.OnKeyListener {
    final ChatMessageActivity chatActivity;

    ChatBackKeyListener(ChatMessageActivity activity) {
        chatActivity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event counts, so a single press clears the quote once and not twice.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && chatActivity.emojiconEditText.getSelectionStart() == 0) {
            // Delete quote
            chatActivity.clearQuote();
        }
        // Returning false lets the edit text still handle the key as usual.
        return false;
    }
}
