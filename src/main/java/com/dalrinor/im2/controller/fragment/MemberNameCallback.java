/*
 * Shows, in the fragment's superiorEdit field, the member name that MoreUtils returns for the
 * first user in the loaded list.
 */
package com.dalrinor.im2.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class MemberNameCallback implements DMListener<List<DBUserInfo>> {
    final UserInfoFragment fragment;

    MemberNameCallback(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onFinish(List<DBUserInfo> data) {
        if (data != null) {
            try {
                // The id is made a string and parsed back into a Long; an empty list or a
                // non-numeric id throws, and the empty catch then leaves superiorEdit unchanged.
                this.fragment.superiorEdit.setText(MoreUtils.getMemberName(Long.valueOf(Long.parseLong("" + data.get(0).getId()))));
            } catch (Exception e) {
            }
        }
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
