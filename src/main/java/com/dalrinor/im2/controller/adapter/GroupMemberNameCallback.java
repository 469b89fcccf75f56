/*
 * Writes a looked-up user's name into the tv_username view of the member row that started the
 * lookup. A null result leaves the row's text unchanged, and errors are passed to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.im2.controller.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class GroupMemberNameCallback implements DMListener<DBUserInfo> {
    final GroupMembersAdapter adapter;
    final BaseViewHolder holder;

    GroupMemberNameCallback(GroupMembersAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo entity) {
        // The holder is captured when the lookup starts, so the name goes to that row whenever the
        // result arrives.
        if (entity != null) {
            this.holder.setText(R.id.tv_username, entity.getUsername());
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
