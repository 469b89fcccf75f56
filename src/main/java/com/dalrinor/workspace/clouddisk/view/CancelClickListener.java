/*
 * Click handler for the dialog's cancel button: it only closes the given EditTextDialog and never
 * calls its submit listener.
 */
package com.dalrinor.workspace.clouddisk.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final EditTextDialog dialog;

    CancelClickListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
