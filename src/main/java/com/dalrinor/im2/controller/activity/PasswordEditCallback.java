/*
 * Handles the server's answer to a password change. A failure only shows the error text. Success
 * shows a toast, opens the login screen, closes the edit screen and then logs the user out through
 * the user data manager.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;

class PasswordEditCallback implements HttpInterface<HttpResponse<Object>> {
    final EditPasswordClickListener outer;

    PasswordEditCallback(EditPasswordClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFail(String error) {
        /**修改不成功*/
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(HttpResponse<Object> result) {
        /**修改成功，即将退出*/
        ToastUtils.showToast("密码修改成功,即将退出");
        Intent intent = new Intent(outer.activity, LoginActivity.class);
        outer.activity.startActivity(intent);
        outer.activity.finish();
        // The logout runs after startActivity and finish have been called on the activity held by
        // the click listener.
        UserManager.getInstance().getUserDataManager().logout();
    }
}
