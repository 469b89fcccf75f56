/*
 * Appends a section to AcceptMessageActivity's list after the user lookup started by
 * AcceptTeamUserListListener finishes. It adds one type 1 title row using the parent's
 * sectionTitle, then one type 2 row per returned user, then makes a single adapter refresh.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class AcceptSingleUserListListener implements DMListener<List<DBUserInfo>> {
    final AcceptTeamUserListListener parent;

    AcceptSingleUserListListener(AcceptTeamUserListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(List<DBUserInfo> result) {
        // The title row is added even when result is empty, so the section heading always shows.
        ChatUserInfoItem teamInfoItem = new ChatUserInfoItem();
        teamInfoItem.setType(1);
        teamInfoItem.setTitle(parent.sectionTitle);
        parent.activity.items.add(teamInfoItem);
        // 插入用户数据
        for (DBUserInfo userInfo : result) {
            ChatUserInfoItem infoItem = new ChatUserInfoItem();
            infoItem.setType(2);
            infoItem.setUserInfo(userInfo);
            parent.activity.items.add(infoItem);
        }
        parent.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
