/*
 * Builds a child row's title from the fetched user's name followed by the stored userName text.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ApprovalUserTitleCallback implements DMListener<DBUserInfo> {

    final ApprovalExpandableListAdapter adapter;
    final String userName;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    ApprovalUserTitleCallback(ApprovalExpandableListAdapter adapter, String userName, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.userName = userName;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        if (dbUserInfo != null) {
            // The fetched name comes first, then "的", then the stored text. For example, "X" and
            // "Y" give "X的Y". A null result leaves the title unchanged.
            String title = dbUserInfo.getUsername() + "的" + userName;
            holder.title.setText(title);
        }
    }

    @Override
    public void onError(String s) {
        // Errors are forwarded with this callback as the source.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
