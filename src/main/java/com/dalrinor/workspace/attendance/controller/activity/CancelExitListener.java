package com.dalrinor.workspace.attendance.controller.activity;

import com.flyco.dialog.b.OnBtnClickL;

/**
 * The "取消" button: it only closes the dialog, and the activity stays open with its edits.
 */
class CancelExitListener implements OnBtnClickL {

    final OutsideWorkRelateActivity activity;
    final com.flyco.dialog.d.e dialog;

    CancelExitListener(OutsideWorkRelateActivity activity, com.flyco.dialog.d.e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
