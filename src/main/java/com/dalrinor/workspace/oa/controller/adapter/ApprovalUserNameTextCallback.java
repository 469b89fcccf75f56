/*
 * Puts the fetched user's name into a child holder's content text. A null result is not checked,
 * so onFinish expects a user.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ApprovalUserNameTextCallback implements DMListener<DBUserInfo> {
    final ApprovalExpandableListAdapter adapter;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    ApprovalUserNameTextCallback(ApprovalExpandableListAdapter adapter, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        holder.content.setText(dbUserInfo.getUsername());
    }

    @Override
    public void onError(String s) {
        // Errors are reported through DatabaseCallbackUtils, and the holder is left as it was.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
