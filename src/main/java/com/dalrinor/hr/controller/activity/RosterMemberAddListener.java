/*
 * Callback for adding one roster member in RosterMemberActivity. Both outcomes dismiss loading and
 * show a toast: success shows a fixed message followed by the invite dialog for the new member,
 * and failure shows the error text.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterMemberAddListener implements DMListener<DBRosterEntity> {
    final RosterMemberActivity activity;

    RosterMemberAddListener(RosterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBRosterEntity member) {
        activity.dismissLoading();
        ToastUtils.showToast("添加成功");
        activity.showInviteDialog(member);
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
