/*
 * Handles the server reply to a password reset started by ResetPassWordClickListener2. On success
 * it reads the reset screen's isInSoftWare extra. If that is true, the user is sent to
 * LoginActivity and logged out; otherwise the screen just closes. Failure text is shown as a toast
 * unchanged.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

class PasswordResetCallback implements HttpInterface<HttpResponse<Object>> {

    final ResetPassWordClickListener2 resetActivity;

    PasswordResetCallback(ResetPassWordClickListener2 listener){
        this.resetActivity = listener;
    }

    @Override
    public void onSuccess(HttpResponse<Object> httpResponse) {
        boolean isInSoftWare = resetActivity.activity.getIntent().getBooleanExtra("isInSoftWare", false);
        if (isInSoftWare) {
            ToastUtils.showToast("密码重置成功,即将退出");
            // LoginActivity is started and the reset screen finished before logout runs, which is
            // the last step.
            Intent i = new Intent(resetActivity.activity, LoginActivity.class);
            resetActivity.activity.startActivity(i);
            resetActivity.activity.finish();
            UserManager.getInstance().getUserDataManager().logout();
        } else {
            ToastUtils.showToast("密码重置成功");
            resetActivity.activity.finish();
        }
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }
}
