/*
 * A Runnable that opens the soft keyboard on the chat activity's input box when it runs.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.im2.utils.IMKeyboardUtil;

class ChatShowKeyboardTask implements Runnable {
    final ChatMessageActivity chatActivity;

    ChatShowKeyboardTask(ChatMessageActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void run() {
        IMKeyboardUtil.showSoftKeyboard(chatActivity.emojiconEditText);
    }
}
