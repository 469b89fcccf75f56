/*
 * Puts the username from a finished user lookup into the name view of a ReadDetailAdapter2 row;
 * lookup errors are handed to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameListener implements DMListener<DBUserInfo> {
    final ReadDetailAdapter2 adapter;
    final ReadDetailAdapter2.ReadDetailViewHolder holder;

    UserNameListener(ReadDetailAdapter2 readDetailAdapter2, ReadDetailAdapter2.ReadDetailViewHolder readDetailViewHolder) {
        this.adapter = readDetailAdapter2;
        this.holder = readDetailViewHolder;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // The text goes into the holder captured at construction, whatever that row now shows.
        this.holder.name.setText(userInfo.getUsername());
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
