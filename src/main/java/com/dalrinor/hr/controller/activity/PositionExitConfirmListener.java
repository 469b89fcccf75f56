package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Confirm button of the exit prompt. It leaves the add screen and discards unsaved input.
 */
class PositionExitConfirmListener implements OnBtnClickL {
    final PositionAddActivity activity;
    final e dialog;

    PositionExitConfirmListener(PositionAddActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        activity.finish();
    }
}
