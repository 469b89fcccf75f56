/*
 * Reacts to the keyboard state on the dialog's window. On open it stores the height before
 * starting the show animation, which reads that height. On close it hides the panel and makes the
 * field non-focusable until the next open.
 */
package com.dalrinor.common.comment;

import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;

class SoftKeyboardChangeListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final EditBottomDialog dialog;

    SoftKeyboardChangeListener(EditBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSoftKeyboardClosed() {
        dialog.hideBottomLayout();
        dialog.keyboardShown = false;
        dialog.commentEdit.clearFocus();
        dialog.commentEdit.setFocusable(false);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        dialog.keyboardHeight = keyboardHeight;
        dialog.showBottomLayout();
        dialog.keyboardShown = true;
        dialog.commentEdit.setFocusable(true);
    }
}
