/*
 * Confirm button of the delete dialog: starts the remote deletion of the captured salary sheet,
 * then closes the shared confirm dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.bean.ManagerSalary;

class SalarySheetDeleteConfirmListener implements OnBtnClickL {
    final SalarySheetActivity activity;
    final ManagerSalary salary;

    SalarySheetDeleteConfirmListener(SalarySheetActivity activity, ManagerSalary salary) {
        this.activity = activity;
        this.salary = salary;
    }

    @Override
    public void onBtnClick() {
        // The deletion acts on the sheet captured when this listener was built.
        activity.deleteSalaryRemote(salary);
        activity.confirmDialog.dismiss();
    }
}
