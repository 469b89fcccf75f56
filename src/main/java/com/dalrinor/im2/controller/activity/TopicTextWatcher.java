/*
 * Keeps the fixed topic prefix at the start of the conversation text field. After any edit that
 * leaves the text not starting with the screen's prefix, it changes the text, restores the cursor
 * and shows a toast.
 */
package com.dalrinor.im2.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.foundation.utils.ToastUtils;

class TopicTextWatcher implements TextWatcher {
    final ConversationCreateActivity activity;

    TopicTextWatcher(ConversationCreateActivity conversationCreateActivity) {
        this.activity = conversationCreateActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits that break the prefix are touched; all other typing passes through unchanged.
        if (!s.toString().startsWith(this.activity.prefixText.toString())) {
            try {
                // With the cursor at 0 there is nothing before it to delete, so the prefix is put back in front.
                if (this.activity.contentEdit.getSelectionStart() == 0) {
                    s.insert(0, this.activity.prefixText);
                } else {
                    // Otherwise the text from the character before the cursor through the
                    // selection end is removed.
                    s.delete(this.activity.contentEdit.getSelectionStart() - 1, this.activity.contentEdit.getSelectionEnd());
                }
                int tempSelection = this.activity.contentEdit.getSelectionStart();
                // The cursor is read before setText, which resets it, and then put back.
                this.activity.contentEdit.setText(s);
                this.activity.contentEdit.setSelection(tempSelection);
                ToastUtils.showToast("当前页面无法修改主题");
            } catch (Exception e) {
            }
        }
    }
}
