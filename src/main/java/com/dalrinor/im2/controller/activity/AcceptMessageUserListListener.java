/*
 * Builds the first part of AcceptMessageActivity's grid list when a user query finishes. It adds a
 * type 0 header row followed by one type 2 row per result, or a single type 3 row when users is
 * empty. It then stops, adds another type 3 row, or starts a second lookup for userIds, whose
 * AcceptUserListListener appends a titled section. Loading is dismissed right after that second
 * lookup is started, not when it returns.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class AcceptMessageUserListListener implements DMListener<List<DBUserInfo>> {
    final AcceptMessageActivity activity;
    final List users;
    final String header;
    final String sectionTitle;
    /**
     * Ids for the second section: null means there is no second section, and empty means a second
     * section with only a type 3 row.
     */
    final List userIds;

    AcceptMessageUserListListener(AcceptMessageActivity activity, List users, String header, List userIds, String sectionTitle) {
        this.activity = activity;
        this.users = users;
        this.header = header;
        this.userIds = userIds;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onFinish(List<DBUserInfo> result) {
        // Emptiness is tested on users, while the user rows come from result.
        if (users.isEmpty()) {
            ChatUserInfoItem emptyItem = new ChatUserInfoItem();
            emptyItem.setType(3);
            activity.items.add(emptyItem);
        } else {
            ChatUserInfoItem titleItem = new ChatUserInfoItem();
            titleItem.setType(0);
            titleItem.setTitle(header);
            activity.items.add(titleItem);
            for (DBUserInfo userInfo : result) {
                ChatUserInfoItem infoItem = new ChatUserInfoItem();
                infoItem.setType(2);
                infoItem.setUserInfo(userInfo);
                activity.items.add(infoItem);
            }
        }
        // Refresh once here so the first section shows before any second lookup runs.
        activity.adapter.notifyDataSetChanged();
        if (userIds == null) {
            activity.dismissLoading();
            return;
        }
        if (userIds.isEmpty()) {
            ChatUserInfoItem emptyItem = new ChatUserInfoItem();
            emptyItem.setType(3);
            activity.items.add(emptyItem);
            activity.adapter.notifyDataSetChanged();
            activity.dismissLoading();
            return;
        }
        // AcceptUserListListener reads sectionTitle and activity through this object when its own
        // result arrives.
        UserHelper.getUserManager().getUserDataManager().getUserList(userIds, new AcceptUserListListener(this));
        activity.dismissLoading();
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
