/*
 * Handles the cancel button of the exit-confirm dialog by dismissing the dialog and leaving the
 * activity open.
 */
package com.dalrinor.common.relation;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DismissClickListener
        implements OnBtnClickL {
    final AddRelationActivity activity;

     final NormalDialog dialog;

    DismissClickListener(AddRelationActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
