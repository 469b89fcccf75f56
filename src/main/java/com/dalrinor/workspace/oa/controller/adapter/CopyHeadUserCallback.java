/*
 * Fills a copy recipient cell with a user's avatar and name once the user lookup finishes.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.HeadImageUtils;

class CopyHeadUserCallback implements DMListener<DBUserInfo>{
    final ApprovalCopyHeadAapter adapter;
    final ApprovalCopyHeadAapter.CopyHeadViewHolder holder;

    CopyHeadUserCallback(ApprovalCopyHeadAapter adapter, ApprovalCopyHeadAapter.CopyHeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinish(DBUserInfo dbUserInfo) {
        // A null user leaves the cell as it was.
        if (dbUserInfo != null) {
            HeadImageUtils.setHeadInfo(holder.avatarView , dbUserInfo);
            // The department name is hidden because this cell shows a user, and the user name is
            // shown in its place.
            holder.deptNameText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(dbUserInfo.getUsername());
        }
    }

    @Override
    public void onError(String s) {
        // Errors are forwarded to DatabaseCallbackUtils, and the cell keeps its current content.
        DatabaseCallbackUtils.notifyError(this,s);
    }
}
