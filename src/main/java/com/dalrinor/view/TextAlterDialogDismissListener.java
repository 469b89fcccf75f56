/*
 * Click listener that only dismisses its TextAlterDialog, without reading its text or calling its
 * callback.
 */
package com.dalrinor.view;

import android.view.View;

class TextAlterDialogDismissListener implements View.OnClickListener {
    final TextAlterDialog dialog;

    TextAlterDialogDismissListener(TextAlterDialog textAlterDialog) {
        this.dialog = textAlterDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
