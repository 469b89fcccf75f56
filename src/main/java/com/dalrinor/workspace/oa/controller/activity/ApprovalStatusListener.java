/*
 * When an approval list record is loaded, sets the status of the current user's approver entries
 * and of the record itself to 3, then writes it back through ApprovalManager's data manager. A
 * null model changes nothing, and errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

class ApprovalStatusListener implements DMListener<DBApprovalList> {
    final ApproveSuccessCallback outer;

    ApprovalStatusListener(ApproveSuccessCallback approveSuccessCallback) {
        outer = approveSuccessCallback;
    }

    @Override
    public void onFinish(DBApprovalList model) {
        if (model != null) {
            // Approver entries are updated only when the list is non-empty, but the record's own
            // status is set in every non-null case.
            if (model.getApprove_info() != null && model.getApprove_info().size() > 0) {
                for (DBApprovalList.ApprovalDetailApprovalInfo info : model.getApprove_info()) {
                    if (info.getUid().equals(ApprovalUtils.getUserId())) {
                        info.setStatus(3);
                    }
                }
            }
            model.setStatus(3);
            ApprovalManager.getInstance().getDataManager().updata(model);
        }
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
