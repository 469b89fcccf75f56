/*
 * Acts as the cancel button of a resume detail dialog. It only dismisses the dialog it was created
 * with, sends no request and leaves the activity unchanged.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ResumeDetailCancelListener implements OnBtnClickL {
    final ResumeDetailActivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    ResumeDetailCancelListener(ResumeDetailActivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
    }
}
