/*
 * Receives the result of a member search and passes the list of user items to the fragment's
 * checked-list view for display.
 */
package com.dalrinor.search.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.controller.bean.UserItem;

import java.util.List;

class MemberSearchCallback implements DMListener<List<UserItem>> {
    final SearchMemberDialogFragment fragment;
    MemberSearchCallback(SearchMemberDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<UserItem> data) {
        fragment.checkedView.setData(data);
    }
}
