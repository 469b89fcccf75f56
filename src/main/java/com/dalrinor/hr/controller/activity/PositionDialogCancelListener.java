package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button of the exit confirmation; the user stays on the edit screen.
 */
class PositionDialogCancelListener implements OnBtnClickL {
    final PositionAddActivity activity;
    final e dialog;

    PositionDialogCancelListener(PositionAddActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
