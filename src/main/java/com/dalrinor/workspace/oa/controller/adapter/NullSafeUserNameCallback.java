/*
 * Writes the fetched user's name into a child holder's content text, doing nothing when the lookup
 * returns null.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class NullSafeUserNameCallback implements DMListener<DBUserInfo> {
    final ApprovalExpandableListAdapter adapter;
    final ApprovalExpandableListAdapter.ChildViewHolder holder;

    NullSafeUserNameCallback(ApprovalExpandableListAdapter adapter, ApprovalExpandableListAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // A null result leaves the content text unchanged.
        if (dbUserInfo != null) {
            holder.content.setText(dbUserInfo.getUsername());
        }
    }

    @Override
    public void onError(String s) {
        // Errors are forwarded to DatabaseCallbackUtils with this callback as the source.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
