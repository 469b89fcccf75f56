/*
 * HTTP callback for sending a verification code. Failure toasts the failure text; success toasts a
 * confirmation and starts a countdown on the code button.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class SendCodeCallback implements HttpInterface<Object> {
  final ResetPassWordActivity activity;

  SendCodeCallback(ResetPassWordActivity p0) {
    this.activity = p0;
  }

  @Override
  public void onFail(String p0) {
    ToastUtils.showToast(p0);
  }

  @Override
  public void onSuccess(Object p0) {
    ToastUtils.showToast("验证码发送成功");
    activity.countdownTimer = new java.util.Timer();
    activity.countdownTask = new com.dalrinor.more.util.SyncTimerTask(activity.identifyCodeButton, activity.countdownTimer);
    // A delay of 0 and a period of 1000 ms make the task run at once and then every second. The
    // timer and the button are shared through the activity's fields.
    activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
  }
}
