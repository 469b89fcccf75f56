/*
 * Appends a titled user section to AcceptMessageActivity's list when the lookup started by
 * AcceptMessageUserListListener finishes, taking the title and the activity from that parent.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class AcceptUserListListener implements DMListener<List<DBUserInfo>> {
    final AcceptMessageUserListListener parent;

    AcceptUserListListener(AcceptMessageUserListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(List<DBUserInfo> result) {
        // A type 1 title row comes first, even for an empty result, followed by one type 2 row per
        // user and a single adapter refresh.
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
