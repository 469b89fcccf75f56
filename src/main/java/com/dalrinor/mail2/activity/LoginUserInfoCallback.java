/*
 * Receives the current user's stored profile from a database lookup and uses it to prefill the
 * login screen. The first email in the profile goes into the account field. The dropdown icon is
 * shown when the profile has any email or a last-login account exists.
 */
package com.dalrinor.mail2.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class LoginUserInfoCallback implements DMListener<DBUserInfo> {

    final Mail2LoginActivity activity;

    LoginUserInfoCallback(Mail2LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBUserInfo info) {
        // A null result leaves the screen and the activity's userInfo untouched.
        if(info != null){
            activity.userInfo = info;

            if(activity.userInfo != null && activity.userInfo.getEmail_info() != null && activity.userInfo.getEmail_info().size() > 0){
                String mail = activity.userInfo.getEmail_info().get(0);
                activity.accountInput.setText(mail);
                // Focus moves to the password field because the account field is already filled.
                activity.passwordInput.requestFocus();
            }
            if((activity.userInfo.getEmail_info() != null && activity.userInfo.getEmail_info().size() > 0) ||
                    !TextUtils.isEmpty(MailUserUtils.getLastLoginMailAccount())){
                activity.dropdownIcon.setVisibility(View.VISIBLE);
            } else {
                activity.dropdownIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Errors are handed to DatabaseCallbackUtils instead of being shown here.
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
