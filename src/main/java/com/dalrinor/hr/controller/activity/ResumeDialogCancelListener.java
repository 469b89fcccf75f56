package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.d.e;

/**
 * Cancel button of a resume list confirmation. It only dismisses the dialog.
 */
class ResumeDialogCancelListener implements OnBtnClickL {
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
