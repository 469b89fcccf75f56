/*
 * Receives the loaded user record for UserInfoFragment. It stores the record in the fragment,
 * calls setToModel, fills the views and dismisses the loading indicator, in that order because
 * fillUserInfo reads the stored field. Errors go to DatabaseCallbackUtils.notifyError, and this
 * path does not dismiss the indicator.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserInfoLoadListener implements DMListener<DBUserInfo> {
    final UserInfoFragment fragment;

    UserInfoLoadListener(UserInfoFragment userInfoFragment){
        this.fragment = userInfoFragment;

    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        fragment.userInfo = userInfo;
        fragment.userInfo.setToModel();
        fragment.fillUserInfo();
        fragment.dimissLoadDialog();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
