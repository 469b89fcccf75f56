/*
 * Last step of voiding an approval: after the server accepts the void request, this receives the
 * local approval record, sets its status to 7, writes it back through the approval data manager
 * and closes the detail activity.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

/**
 * 无效审批 - 作废完成回调
 */
class ApprovalInvalidatedCallback implements DMListener<DBApprovalList> {
    final InvalidApprovalHttpCallback listener;

    ApprovalInvalidatedCallback(InvalidApprovalHttpCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish(DBApprovalList approval) {
        approval.setStatus(7);
        ApprovalManager.getInstance().getDataManager().updata(approval);
        // The activity is reached back through the callback chain that started the void action,
        // and it closes only after the local update call is made.
        listener.listener.operationListener.activity.finish();
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
