/*
 * Confirm-button action for revoking a salary. It shows loading, then asks HRDataManager to revoke
 * the activity's current salary id, passing 0 as the second argument.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.HRDataManager;

class SalaryRevokeConfirmListener implements OnBtnClickL {
    final SalaryMemberListActivity activity;

    SalaryRevokeConfirmListener(SalaryMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.showLoading();
        HRDataManager.getInstance().revokeSalary(activity.salary.getId(), 0L, new OperationResultListener(this));
    }
}
