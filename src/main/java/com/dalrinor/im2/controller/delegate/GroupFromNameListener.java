/*
 * Callback for a user lookup that writes the found username into the group sender-name view of the
 * row holder it was built with.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class GroupFromNameListener implements DMListener<DBUserInfo> {

    final BaseMessageDelegate delegate;
    final ViewHolder2 holder;

    GroupFromNameListener(BaseMessageDelegate delegate, ViewHolder2 holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // A null result leaves the view untouched, so whatever text the row already held stays
        // visible.
        if (userInfo != null) {
            holder.setText2(R.id.group_from_name, userInfo.getUsername());
        }
    }

    @Override
    public void onError(String error) {
        // Errors go to the shared database error handler.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
