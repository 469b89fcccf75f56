/*
 * Keyboard button handler; showKeyboard focuses the editor's web view and opens the soft keyboard
 * only when it is not already visible.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class KeyboardShowClickListener implements View.OnClickListener {

    KeyboardShowClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onClick(View view) {
        activity.showKeyboard();
    }
}
