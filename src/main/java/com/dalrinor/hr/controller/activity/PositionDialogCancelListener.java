/*
 * Cancel button of a PositionAddActivity dialog. It only closes the dialog, so the activity stays
 * open. PositionExitConfirmListener, by contrast, also finishes it.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class PositionDialogCancelListener implements OnBtnClickL {
    final PositionAddActivity activity;
    final NormalDialog dialog;

    PositionDialogCancelListener(PositionAddActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
