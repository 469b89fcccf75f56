/*
 * Turns KeyboardHeightListener visibility changes into SoftKeyboardStateHelper notifications and
 * passes the keyboard height when the keyboard opens.
 */
package com.dalrinor.im2.utils.tools;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalrinor.common.prefs.KeyboardHeightListener;

class SoftKeyboardLayoutWatcher extends KeyboardHeightListener {

    final SoftKeyboardStateHelper helper;

    SoftKeyboardLayoutWatcher(SoftKeyboardStateHelper helper, View root) {
        super(root);
        this.helper = helper;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible, @Nullable KeyboardBounds bounds) {
        if (isVisible) {
            // Null bounds report a height of 0; otherwise keyboardHeight is cast to int,
            // truncating any fraction.
            int keyboardHeight = bounds == null ? 0 : (int)bounds.keyboardHeight;
            // Uses the static bridge because notifyKeyboardOpened is private to the helper.
            SoftKeyboardStateHelper.dispatchKeyboardOpened(helper, keyboardHeight);
        } else {
            helper.notifyKeyboardClosed();
        }

    }
}
