/*
 * Handles the reply to an incremental approval sync: when it reports inserted rows, it re-reads
 * the attendance approval list through ApprovalManager's data manager, using the fragment's
 * current pageSize and isMyApproval, and ApprovalIncrementPageListener applies the result to the
 * fragment. Success and failure both end the pull-to-refresh state.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalIncrementResponse;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

class ApprovalIncrementCallback implements HttpInterface<ApprovalIncrementResponse<DBApprovalList>> {
    final AttendanceRepresentationFragment fragment;

    ApprovalIncrementCallback(AttendanceRepresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApprovalIncrementResponse<DBApprovalList> response) {
        // A null or empty insert list means nothing new arrived, so the groups already shown are
        // kept.
        if(response.getInsert() != null && response.getInsert().size() > 0) {
            ApprovalManager.getInstance().getDataManager().getMyApprovalOfAttendance(this.fragment.pageSize, this.fragment.isMyApproval, new ApprovalIncrementPageListener(this));
        }

        this.fragment.refreshLayout.refreshFinish(0);
    }

    @Override
    public void onFail(String error) {
        // Failure passes code 1 to refreshFinish, where success passes 0.
        ToastUtils.showToast(error);
        this.fragment.refreshLayout.refreshFinish(1);
    }
}
