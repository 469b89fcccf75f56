/*
 * Receives a read of the attendance approval groups and shows it. The fragment's group list is
 * emptied and refilled with the result, the adapter is told about the new groups, and every group
 * is then expanded.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class ApprovalListListener implements DMListener<List<List<DBApprovalList>>> {
    final AttendanceRepresentationFragment fragment;

    ApprovalListListener(AttendanceRepresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<List<DBApprovalList>> list) {
        // Emptying first means that groups from an earlier load never stay next to the new ones.
        this.fragment.approvalGroups.clear();
        this.fragment.approvalGroups.addAll(list);
        this.fragment.adapter.notifyGroupAndChidDataSetChanged(this.fragment.approvalGroups, this.fragment.expandableListView);

        // Runs after notifyGroupAndChidDataSetChanged so the group count covers the new data. Every group opens expanded.
        for(int i = 0; i < this.fragment.adapter.getGroupCount(); ++i) {
            this.fragment.expandableListView.expandGroup(i);
        }

    }

    @Override
    public void onError(String error) {
        // Errors go to DatabaseCallbackUtils with this listener as the source, and the fragment's
        // data is left unchanged.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
