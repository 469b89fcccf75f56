/*
 * Sets a child holder's content text to the fetched user's name. There is no null check, so the
 * lookup must return a user.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameCallback implements DMListener<DBUserInfo> {
    final ApprovalExpandableListAdapter adapter;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    UserNameCallback(ApprovalExpandableListAdapter adapter, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        holder.content.setText(dbUserInfo.getUsername());
    }

    @Override
    public void onError(String s) {
        // Errors are forwarded and the content text is not touched.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
