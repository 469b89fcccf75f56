/*
 * Receives the users picked in the user selector and shares the entries captured at construction
 * with them. An empty pick shows a prompt and sends nothing. Otherwise the user ids are collected
 * as Longs, sent with the entries through CardDataManager, and the selector is told it is
 * complete.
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

class UserCheckedShareListener implements UserCheckedListener {
    final CardWCListActivity activity;
    /**
     * The entries to share, passed in by the activity when it opens the selector.
     */
    final List valuesList;

    public void onChecked(List<UserItem> list, Context context) {
        if (ListUtils.isEmpty(list)) {
            ToastUtils.showToast("请选择要分享的人员");
        } else {
            List<Long> userIds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Converts each picked user's id with Long.valueOf so the request carries a
                // List<Long>.
                userIds.add(Long.valueOf(list.get(i).getId()));
            }
            CardDataManager.getInstance().shareWCUser(valuesList, userIds, new ShareResultCallback(this));
            // Completion is signalled right after the request starts, not after the reply arrives.
            UserManager.getInstance().checkedComplete();
        }
    }

    UserCheckedShareListener(CardWCListActivity cardwclistactivity, List list) {
        super();
        activity = cardwclistactivity;
        valuesList = list;
    }
}
