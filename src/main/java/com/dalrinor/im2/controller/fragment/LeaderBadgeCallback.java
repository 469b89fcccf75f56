/*
 * Hides the manager badge in the fragment's root view when the loaded user record is not flagged
 * as leader, and sends errors to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class LeaderBadgeCallback implements DMListener<DBUserInfo> {
    final UserInfoFragment fragment;

    LeaderBadgeCallback(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        if (dbUserInfo != null && dbUserInfo.getIs_leader().intValue() != 1) {
            // 8 is View.GONE, so the badge also gives up its layout space, while a null record
            // leaves the badge untouched.
            this.fragment.rootView.findViewById(R.id.iv_manager).setVisibility(8);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
