/*
 * Fills a child holder's content text with the fetched user's name, dereferencing the result
 * without a null check.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ApprovalUserNameSecondCallback implements DMListener<DBUserInfo> {
    final ApprovalExpandableListAdapter adapter;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    ApprovalUserNameSecondCallback(ApprovalExpandableListAdapter adapter, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        holder.content.setText(dbUserInfo.getUsername());
    }

    @Override
    public void onError(String s) {
        // Errors go to DatabaseCallbackUtils and leave the content text unchanged.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
