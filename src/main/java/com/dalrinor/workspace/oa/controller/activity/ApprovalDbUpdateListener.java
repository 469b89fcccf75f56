/*
 * Updates the locally stored approval after the current user has agreed. Each approver entry whose
 * uid matches the current user is set to status 2, the whole record is set to status 2, and the
 * record is written back through updata. A load error is passed on to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

class ApprovalDbUpdateListener implements DMListener<DBApprovalList> {

    final AgreeSuccessCallback parent;

    ApprovalDbUpdateListener(AgreeSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish(DBApprovalList db) {
        // If no local record is found, nothing is written.
        if (db != null) {
            // A null or empty approver list skips the loop, but the record status below is still
            // set.
            if (db.getApprove_info() != null && db.getApprove_info().size() > 0) {
                for (DBApprovalList.ApprovalDetailApprovalInfo agp : db.getApprove_info()) {
                    // Matching uses string equality against the current user id, so every entry
                    // with that uid is changed, duplicates included.
                    if (agp.getUid().equals(ApprovalUtils.getUserId())) {
                        agp.setStatus(2);
                    }
                }
            }
            // The record status is set even when no approver entry matched.
            db.setStatus(2);
            ApprovalManager.getInstance().getDataManager().updata(db);
        }
    }

    @Override
    public void onError(String errMsg) {
        DatabaseCallbackUtils.notifyError(this, errMsg);
    }
}
