/*
 * Validates the reset-password form on click. If every check passes, it sends the phone number,
 * new password, confirmation and verification code to UserInfoManager.pwdReset, and
 * PasswordResetCallback handles the outcome. The checks run in order and stop at the first
 * failure, each showing a single toast.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.more.UserInfoManager;

class ResetPassWordClickListener2 implements View.OnClickListener {
    final ResetPassWordActivity activity;

    ResetPassWordClickListener2(ResetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //判断输入格式
        if (activity.phoneEditText.getText().toString().equals("")) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        if (activity.verifyCodeEditText.getText().toString().equals("")) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        if (activity.newPasswordEditText.getText().toString().equals("")) {
            ToastUtils.showToast("新密码不能为空");
            return;
        }
        if (activity.confirmPasswordEditText.getText().toString().equals("")) {
            ToastUtils.showToast("确认密码不能为空");
            return;
        }
        // Both entries need at least 6 characters, so 5 fails even when they match. This check
        // runs before the equality check, so a short mismatch reports the length problem.
        if (activity.newPasswordEditText.getText().toString().length() < 6 || activity.confirmPasswordEditText.getText().toString().length() < 6) {//密码长度不能小于6位
            ToastUtils.showToast("密码长度不能小于6位");
            return;
        }
        if (!activity.newPasswordEditText.getText().toString().equals(activity.confirmPasswordEditText.getText().toString())) {//两次输入密码不一样
            ToastUtils.showToast("密码不一致，请重新输入");
            return;
        }
        // The confirmation is sent along with the new password even though the two are equal by
        // this point.
        UserInfoManager.getInstance().pwdReset(activity.phoneEditText.getText().toString(), activity.newPasswordEditText.getText().toString(), activity.confirmPasswordEditText.getText().toString(), activity.verifyCodeEditText.getText().toString(), new PasswordResetCallback(ResetPassWordClickListener2.this));
    }
}
