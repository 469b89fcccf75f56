/*
 * Confirm-button handler for deleting a salary record. It closes the activity's delete dialog,
 * shows loading and asks HRDataManager to delete the record using the activity's ids, with
 * UserSalaryDeleteListener handling the result.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.HRDataManager;

class UserSalaryDeleteConfirmListener implements OnBtnClickL {
    final UserSalaryDetailActivity activity;

    UserSalaryDeleteConfirmListener(UserSalaryDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBtnClick() {
        activity.deleteDialog.dismiss();
        activity.showLoading();
        // canEdit chooses 1 or 2 for the third argument.
        HRDataManager.getInstance().delUserSalary(activity.salaryId, activity.salaryDetailId, activity.canEdit ? 1 : 2,
                new UserSalaryDeleteListener(this));
    }
}
