/*
 * Reacts to the soft keyboard opening and closing by animating the chat input area, keeping the
 * list scrolled to the bottom, and switching whether the input field can take focus and whether a
 * touch should hide the keyboard.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;

class ChatSoftKeyboardListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final ChatActivity activity;

    ChatSoftKeyboardListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onSoftKeyboardClosed() {
        activity.animateHideInput();
        activity.scrollToBottom();
        activity.hideKeyboardOnTouch = false;
        activity.inputEditText.clearFocus();
        // Focus is cleared before focusability is turned off; onSoftKeyboardOpened turns
        // focusability back on for the next time the keyboard appears.
        activity.inputEditText.setFocusable(false);
    }

    @Override
    public void onSoftKeyboardOpened(final int i) {
        // The reported height is kept on the activity; the closed callback leaves the last value
        // in place.
        activity.keyboardHeight = i;
        // 开始向上滑，显示界面上移
        activity.animateShowInput();
        activity.scrollToBottom();
        activity.hideKeyboardOnTouch = true;
        activity.inputEditText.setFocusable(true);
    }
}
