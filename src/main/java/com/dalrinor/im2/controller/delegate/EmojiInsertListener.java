/*
 * Click handler that inserts one emoji string at the cursor of the owner's EditText, reading that
 * field from the owner at click time.
 */
package com.dalrinor.im2.controller.delegate;

import android.text.TextUtils;
import android.view.View;

class EmojiInsertListener implements View.OnClickListener {

    final ExpressionDelegate owner;
    final String emoji;

    EmojiInsertListener(ExpressionDelegate owner, String emoji) {
        this.owner = owner;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        // ExpressionDelegate passes an empty emoji when the id is null or unknown, so such clicks
        // insert nothing.
        if (owner.editText != null && !TextUtils.isEmpty(emoji)) {
            int start = owner.editText.getSelectionStart();
            owner.editText.getText().insert(start, emoji);
        }
    }

}
