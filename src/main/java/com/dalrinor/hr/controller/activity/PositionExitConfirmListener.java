/*
 * Confirm button of the exit dialog in PositionAddActivity. It closes the dialog and then finishes
 * the activity.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class PositionExitConfirmListener implements OnBtnClickL {
    final PositionAddActivity activity;
    final NormalDialog dialog;

    PositionExitConfirmListener(PositionAddActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Dismissing first means the activity is not finished while its dialog is still showing.
        dialog.dismiss();
        activity.finish();
    }
}
