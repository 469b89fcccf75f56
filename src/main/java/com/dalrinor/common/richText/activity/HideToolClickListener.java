/*
 * Closes the keyboard and both tool panels; clearing richStylePending lets later keyboard closes
 * hide the toolbar again in SoftKeyboardListener.
 */
package com.dalrinor.common.richText.activity;

import android.view.View;

class HideToolClickListener implements View.OnClickListener {

    HideToolClickListener(RichTextActivity activity) {
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.hideToolPanel();
        activity.richStylePending = false;
    }
}
