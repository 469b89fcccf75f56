/*
 * Cancel button for the resume delete dialog in ResumeListActivity. It only closes the dialog,
 * leaving resumeList and the adapter untouched.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

class ResumeDialogCancelListener implements OnBtnClickL {
    final NormalDialog dialog;
    final ResumeListActivity activity;

    ResumeDialogCancelListener(ResumeListActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
