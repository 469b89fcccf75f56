/*
 * Receives the approval groups re-read after an incremental sync that inserted rows. It replaces
 * the fragment's groups, refreshes the adapter and expands every group. It reaches the fragment
 * only through the ApprovalIncrementCallback that created it.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class ApprovalIncrementPageListener implements DMListener<List<List<DBApprovalList>>> {
    final ApprovalIncrementCallback incrementCallback;

    ApprovalIncrementPageListener(ApprovalIncrementCallback incrementCallback) {
        this.incrementCallback = incrementCallback;
    }

    @Override
    public void onFinish(List<List<DBApprovalList>> list) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps working on
        // the same list object.
        this.incrementCallback.fragment.approvalGroups.clear();
        this.incrementCallback.fragment.approvalGroups.addAll(list);
        this.incrementCallback.fragment.adapter.notifyGroupAndChidDataSetChanged(this.incrementCallback.fragment.approvalGroups, this.incrementCallback.fragment.expandableListView);

        // Runs after the adapter refresh so getGroupCount reflects the new groups.
        for(int i = 0; i < this.incrementCallback.fragment.adapter.getGroupCount(); ++i) {
            this.incrementCallback.fragment.expandableListView.expandGroup(i);
        }

    }

    @Override
    public void onError(String error) {
        // Database errors are handed to DatabaseCallbackUtils together with this listener; nothing
        // is shown or cleared here.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
