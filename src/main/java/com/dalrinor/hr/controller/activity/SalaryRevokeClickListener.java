/*
 * Dialog button handler that asks HRDataManager to revoke the salary identified by the activity's
 * salaryId and salaryDetailId, with SalaryRevokeCallback receiving the outcome. Both ids are read
 * from the activity when the button is pressed, not when the listener is created.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.HRDataManager;

class SalaryRevokeClickListener implements OnBtnClickL {
  final UserSalaryDetailActivity activity;
  SalaryRevokeClickListener(UserSalaryDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onBtnClick() {
    HRDataManager.getInstance().revokeSalary(activity.salaryId, activity.salaryDetailId, new SalaryRevokeCallback(this));
  }
}
