/*
 * Sets a child holder's content text to the fetched user's name, guarding against a null result.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class NullCheckUserNameCallback implements DMListener<DBUserInfo> {
    final ApprovalExpandableListAdapter adapter;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    NullCheckUserNameCallback(ApprovalExpandableListAdapter adapter, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // A null user leaves the previous text in place, which may be from an earlier binding of a
        // recycled holder.
        if (dbUserInfo != null)
            holder.content.setText(dbUserInfo.getUsername());
    }

    @Override
    public void onError(String s) {
        // Errors are reported through DatabaseCallbackUtils.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
