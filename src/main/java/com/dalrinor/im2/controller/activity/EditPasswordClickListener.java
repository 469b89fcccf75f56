/*
 * Validates the old, new and confirmation password fields when the submit button is clicked, then
 * sends the change request. The checks run in order and only the first failure is shown as a
 * toast. Only when every check passes does it call UserInfoManager.pwdEdit, whose answer goes to
 * PasswordEditCallback.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.more.UserInfoManager;

class EditPasswordClickListener implements View.OnClickListener {
    final EditPassWordActivity activity;


    EditPasswordClickListener(EditPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.etOldPwd.getText().toString().equals("")) {
            ToastUtils.showToast("旧密码不能为空");
        } else if (activity.etPassword1.getText().toString().equals("")) {
            ToastUtils.showToast("新密码不能为空");
        } else if (activity.etPassword2.getText().toString().equals("")) {
            ToastUtils.showToast("确认密码不能为空");
        } else if (activity.etPassword1.getText().toString().length() < 6 || activity.etPassword2.getText().toString().length() < 6) {
            ToastUtils.showToast("密码长度不能小于6位");
        } else if (!activity.etPassword1.getText().toString().equals(activity.etPassword2.getText().toString())) {
            ToastUtils.showToast("新密码不一致，请重新输入");
        } else if (activity.etOldPwd.getText().toString().equals(activity.etPassword2.getText().toString())) {
            ToastUtils.showToast("新旧密码不能一样哦");
        } else {
            // The callback keeps this listener so that it can reach the activity and leave the
            // screen after a successful change.
            UserInfoManager.getInstance().pwdEdit(activity.etOldPwd.getText().toString(), activity.etPassword1.getText().toString(), new PasswordEditCallback(EditPasswordClickListener.this));
        }
    }
}
