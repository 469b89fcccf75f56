/*
 * Result handler for resending a salary item. Both outcomes first dismiss the activity's loading
 * indicator. Failure toasts errMsg; success shows a toast and sets the detail's status to
 * UNCONFIRMED's code, 2.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.foundation.utils.ToastUtils;

class SalaryResendListener implements IMResultListener {
  final UserSalaryDetailActivity activity;
  SalaryResendListener(UserSalaryDetailActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onError(String errMsg) {
    activity.dismissLoading();
    ToastUtils.showToast(errMsg);
  }
  @Override
  public void onSuccess() {
    activity.dismissLoading();
    ToastUtils.showToast("发送成功");
    activity.updateStatus(WagesItemEnum.UNCONFIRMED.getStatusCode());
  }
}
