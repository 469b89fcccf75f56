/*
 * Adds a team section to AcceptMessageActivity's list when a user lookup finishes: a type 0 header
 * with title, one type 2 row per user, then a refresh. Unless list is null, it next requests
 * userIds through UserHelper.getUserList2. AcceptSingleUserListListener then appends a titled
 * section from that result, reaching activity and sectionTitle through this object.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class AcceptTeamUserListListener implements DMListener<List<DBUserInfo>> {
    final String title;
    /**
     * Only checked for null; a null value ends the chain after the team section.
     */
    final List list;
    final List userIds;
    final String sectionTitle;
    final AcceptMessageActivity activity;

    AcceptTeamUserListListener(AcceptMessageActivity activity, String title, List list, List userIds, String sectionTitle) {
        this.activity = activity;
        this.title = title;
        this.list = list;
        this.userIds = userIds;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onFinish(List<DBUserInfo> result) {
        ChatUserInfoItem teamInfoItem = new ChatUserInfoItem();
        teamInfoItem.setType(0);
        teamInfoItem.setTitle(title);
        activity.items.add(teamInfoItem);
        // 插入用户数据
        for (DBUserInfo userInfo : result) {
            ChatUserInfoItem infoItem = new ChatUserInfoItem();
            infoItem.setType(2);
            infoItem.setUserInfo(userInfo);
            activity.items.add(infoItem);
        }
        // Refresh before the follow-up request so the team rows appear without waiting for it.
        activity.adapter.notifyDataSetChanged();
        if (list == null) return;
        UserHelper.getUserList2(userIds, new AcceptSingleUserListListener(this));
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
