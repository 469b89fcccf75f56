/*
 * Turns the reject dialog's result into a status update. On confirm it sends status "3", the typed
 * reason and the detail's action time through putNeedApproval, and ApproveSuccessCallback handles
 * the reply. On cancel it keeps the typed text in operationRemark for the next dialog.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.request.ApprovalNeedMeRequestModel;

class RejectDialogCallback implements TextAlterDialog.onDialogCallBack {

    final RejectClickListener parent;

    RejectDialogCallback(RejectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(String s) {
        ApprovalNeedMeRequestModel requestModel = new ApprovalNeedMeRequestModel();
        requestModel.setId(String.valueOf(parent.activity.detailBean.getId()));
        // "3" is the code that MyApprovalActivity's status filter pairs with the label for
        // rejected approvals.
        requestModel.setStatus("3");
        // The reason is sent exactly as given; this method does not check whether it is empty.
        requestModel.setDescription(s);
        requestModel.setAction_time(parent.activity.detailBean.getAction_time());
        ApprovalDataManager.getInstance().putNeedApproval(requestModel, new ApproveSuccessCallback(this));
    }

    @Override
    public void onCancelBack(String s) {
        // RejectClickListener reads this value back as the dialog's fallback text the next time it
        // opens.
        parent.activity.operationRemark = s;
    }
}
