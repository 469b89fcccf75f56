/*
 * Cancel button of the salary sheet confirm dialog: it closes the dialog held on the activity and
 * does nothing else.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class SalarySheetDismissListener implements OnBtnClickL {
    final SalarySheetActivity activity;

    SalarySheetDismissListener(SalarySheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.confirmDialog.dismiss();
    }
}
