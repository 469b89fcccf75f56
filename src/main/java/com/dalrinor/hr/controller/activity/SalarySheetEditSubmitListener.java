/*
 * Checks the name entered in the salary sheet rename dialog. When it has text, the name goes with
 * the chosen ManagerSalary to SalarySheetActivity.applyRename; otherwise a toast asks for input.
 */
package com.dalrinor.hr.controller.activity;

import android.text.TextUtils;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class SalarySheetEditSubmitListener implements EditTextDialog.OnDialogSubmitListner {
    final SalarySheetActivity activity;
    final ManagerSalary salary;

    SalarySheetEditSubmitListener(SalarySheetActivity activity, ManagerSalary managerSalary) {
        this.activity = activity;
        this.salary = managerSalary;
    }

    @Override
    public void onSubmit(String str) {
        // The trim is used only for the check. So "  " counts as empty, while " A " is passed on
        // with its spaces kept.
        if (!TextUtils.isEmpty(str.trim())) {
            activity.applyRename(str, salary);
        } else {
            ToastUtils.showToast("请输入内容");
        }
    }
}
