package com.dalrinor.mail2.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserInfoCallback implements DMListener<DBUserInfo> {
    final Mail2UserCenterActivity activity;

    UserInfoCallback(Mail2UserCenterActivity mail2UserCenterActivity) {
        this.activity = mail2UserCenterActivity;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        if (userInfo != null) {
            activity.userNameText.setText(userInfo.getUsername());
            return;
        }
        activity.userNameText.setText(activity.mailAddress.getName());
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
