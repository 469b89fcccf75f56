/*
 * Passes the text from the salary title dialog straight to SalarySendActivity.renameSalary, with
 * no emptiness check here.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class SalaryTitleSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final SalarySendActivity activity;

    SalaryTitleSubmitListener(SalarySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String s) {
        activity.renameSalary(s);
    }
}
