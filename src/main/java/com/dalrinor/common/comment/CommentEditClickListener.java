/*
 * Click handler for the dialog's comment field that asks for the soft keyboard again each time the
 * field is tapped.
 */
package com.dalrinor.common.comment;

import android.view.View;

import com.dalrinor.im2.utils.IMKeyboardUtil;

class CommentEditClickListener implements View.OnClickListener {
    final EditBottomDialog dialog;

    CommentEditClickListener(EditBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IMKeyboardUtil.showSoftKeyboard(dialog.commentEdit);
    }

}
