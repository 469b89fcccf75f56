/*
 * Submit handler: it passes the field text to the dialog's submit listener and only then closes
 * the dialog, so the listener runs while the dialog is still showing.
 */
package com.dalrinor.workspace.clouddisk.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EditTextDialog dialog;

    SubmitClickListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitListener.onSubmit(dialog.input.getText().toString());
        dialog.dismiss();
    }
}
