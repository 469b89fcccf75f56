/*
 * Reacts to a finished database lookup of an approval row. It sets the row's status to 5, writes
 * the row back through the approval data manager, and closes the activity reached through the
 * chain of outer callbacks. Database errors go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

class ApprovalCancelListener implements DMListener<DBApprovalList> {
    final CancelApprovalHttpCallback outerListener;

    ApprovalCancelListener(CancelApprovalHttpCallback outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(DBApprovalList data) {
        data.setStatus(5);
        ApprovalManager.getInstance().getDataManager().updata(data);
        this.outerListener.listener.operationListener.activity.finish();
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
