/*
 * Finishes a remote salary sheet deletion: it hides the loading indicator on both outcomes, and on
 * success it drops the sheet from the activity's list and refreshes the adapter.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.im2.model.core.IMResultListener;

class SalarySheetDeleteCallback implements IMResultListener {
    final SalarySheetActivity activity;
    final ManagerSalary salary;

    SalarySheetDeleteCallback(SalarySheetActivity activity, ManagerSalary salary) {
        this.activity = activity;
        this.salary = salary;
    }

    @Override
    public void onError(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        // The adapter is refreshed after the removal, so the rows match the updated list.
        activity.removeSalary(salary);
        activity.adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }
}
