/*
 * Handles the result of a subordinate search for one keyword. It has the fragment convert the
 * users into list items, then tells the fragment whether that result was empty.
 */
package com.dalrinor.search.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class SubordinateCallback implements DMListener<List<DBUserInfo>> {
    final SearchSubordinateDialogFragment fragment;
    final String keyword;
    SubordinateCallback(SearchSubordinateDialogFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onFinish(List<DBUserInfo> data) {
        // bindUserItems does the conversion and is expected to bind the items on the fragment;
        // only its returned list is checked here.
        List<UserItem> userItems = fragment.bindUserItems(data);
        // A null result and an empty list both count as no match and give true.
        if (userItems == null || userItems.size() <= 0) {
            this.fragment.updateVisibility(this.keyword, true);
        } else {
            this.fragment.updateVisibility(this.keyword, false);
        }
    }
}
