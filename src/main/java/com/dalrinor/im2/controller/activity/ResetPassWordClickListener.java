/*
 * Click handler for the reset-password screen: it requests a verification code for the typed phone
 * number, or shows a toast if the field is empty.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class ResetPassWordClickListener implements View.OnClickListener {
  final ResetPassWordActivity activity;

  ResetPassWordClickListener(ResetPassWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only a fully empty field is rejected; text made of spaces is passed on to sendIdentifyCode
    // unchanged.
    if(activity.phoneEditText.getText().toString().equals("")){
      ToastUtils.showToast("手机号码不能为空");
    } else {
      activity.sendIdentifyCode(activity.phoneEditText.getText().toString());
    }
  }
}
