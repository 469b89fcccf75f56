/*
 * Receives the groups read after a load-more request from ApprovalRefreshListener, which has
 * already raised the fragment's pageSize. It stores them in the fragment. It either redisplays
 * them or hands off to the fragment's own loadApprovalData when the second group comes back
 * shorter than the page size.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class ApprovalPageListener implements DMListener<List<List<DBApprovalList>>> {
    final ApprovalRefreshListener refreshListener;

    ApprovalPageListener(ApprovalRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onFinish(List<List<DBApprovalList>> list) {
        // The groups are stored before the size check, so the fragment holds the new data even on
        // the reload branch.
        this.refreshListener.fragment.approvalGroups.clear();
        this.refreshListener.fragment.approvalGroups.addAll(list);
        // second group smaller than the requested page size: load the data again
        if(((List)this.refreshListener.fragment.approvalGroups.get(1)).size() < this.refreshListener.fragment.pageSize) {
            this.refreshListener.fragment.loadApprovalData();
        } else {
            this.refreshListener.fragment.adapter.notifyGroupAndChidDataSetChanged(this.refreshListener.fragment.approvalGroups, this.refreshListener.fragment.expandableListView);

            // Every group is expanded only on this branch, after the adapter has the new data.
            for(int i = 0; i < this.refreshListener.fragment.adapter.getGroupCount(); ++i) {
                this.refreshListener.fragment.expandableListView.expandGroup(i);
            }
        }

    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
