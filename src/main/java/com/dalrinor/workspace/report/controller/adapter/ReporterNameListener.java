/*
 * Writes a looked-up user's name into the name view of a ReadDetailAdapter2 row when the lookup
 * finishes; errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.report.controller.adapter;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class ReporterNameListener implements DMListener<DBUserInfo> {
    final ReadDetailAdapter2 adapter;
    final ReadDetailAdapter2.ReadDetailViewHolder holder;

    ReporterNameListener(ReadDetailAdapter2 readDetailAdapter2, ReadDetailAdapter2.ReadDetailViewHolder readDetailViewHolder) {
        this.adapter = readDetailAdapter2;
        this.holder = readDetailViewHolder;
    }

    @Override
    public void onFinish(DBUserInfo userInfo) {
        // Sets the text on every successful result, into the holder captured when this listener
        // was built.
        this.holder.name.setText(userInfo.getUsername());
    }

    @Override
    public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }
}
