/*
 * Runs when users are picked in the user chooser. With nothing picked it shows a fixed toast and
 * stops. Otherwise it converts each picked id to a Long, sends a share request from the stored
 * userIds to those targets, and then reports completion to UserManager.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Context;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;

class ShareUserCheckedListener implements UserCheckedListener {
    final CardWCDetailActivity activity;
    /**
     * Raw list given by the activity and passed unchanged to shareWCUser as the items being
     * shared.
     */
    final List userIds;

    ShareUserCheckedListener(CardWCDetailActivity activity, List userIds) {
        this.activity = activity;
        this.userIds = userIds;
    }

    @Override
    public void onChecked(List<UserItem> checkedUserList, Context mContext) {
        if (ListUtils.isEmpty(checkedUserList)) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u8981\u5206\u4eab\u7684\u4eba\u5458");
            // Returning early also skips checkedComplete, so the chooser is not told it is
            // finished.
            return;
        }
        List<Long> destUserIds = new ArrayList<>();
        for (int i = 0; i < checkedUserList.size(); i++) {
            destUserIds.add(Long.valueOf(checkedUserList.get(i).getId()));
        }
        CardDataManager.getInstance().shareWCUser(userIds, destUserIds, new ShareCallback(this));
        // Called right after the request is sent, without waiting for its result.
        UserManager.getInstance().checkedComplete();
    }
}
