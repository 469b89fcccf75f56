/*
 * Handles the salary confirmation result. On success it records the current time as the confirm
 * time, marks the status confirmed and reloads the salary form. An error only shows a toast.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.im2.model.core.IMResultListener;

class SalaryConfirmResultListener implements IMResultListener {
  final UserSalaryDetailActivity activity;

  SalaryConfirmResultListener(UserSalaryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String errorMsg) {
    ToastUtils.showToast(errorMsg);
  }

  @Override
  public void onSuccess() {
    ToastUtils.showToast("确认成功");
    // The time and status are set before the reload, which runs last so the form reads both new
    // values.
    activity.salaryDetail.setSureTime(System.currentTimeMillis());
    activity.updateStatus(WagesItemEnum.CONFIRMED.getStatusCode());
    activity.salaryFragment.reloadFormView();
  }
}
