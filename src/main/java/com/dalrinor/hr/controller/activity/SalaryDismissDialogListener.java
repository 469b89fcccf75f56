/*
 * Button handler that only dismisses the salary detail screen's message dialog.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class SalaryDismissDialogListener implements OnBtnClickL {
  final UserSalaryDetailActivity activity;

  SalaryDismissDialogListener(UserSalaryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBtnClick() {
    activity.messageDialog.dismiss();
  }
}
