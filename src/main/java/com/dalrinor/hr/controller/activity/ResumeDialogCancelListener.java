package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.e;

/**
 * Cancel button of a resume list confirmation. It only dismisses the dialog.
 */
class ResumeDialogCancelListener implements a_2 {
    final e dialog;
    final ResumeListActivity activity;

    ResumeDialogCancelListener(ResumeListActivity activity, e dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
