/*
 * Turns the agree dialog's result into a status update. On confirm it sends status "4", the typed
 * reason and the detail's action time through putNeedApproval, and AgreeSuccessCallback handles
 * the reply. On cancel it keeps the typed text on the activity so the next dialog is prefilled.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.request.ApprovalNeedMeRequestModel;

class AgreeDialogCallback implements TextAlterDialog.onDialogCallBack {

    final AgreeClickListener parent;

    AgreeDialogCallback(AgreeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCallBack(String s) {
        ApprovalNeedMeRequestModel requestModel = new ApprovalNeedMeRequestModel();
        // The detail id is sent as a string, so an id of 57 goes out as "57".
        requestModel.setId(String.valueOf(parent.activity.detailBean.getId()));
        // "4" is the code that MyApprovalActivity's status filter pairs with the label for passed
        // approvals.
        requestModel.setStatus("4");
        requestModel.setDescription(s);
        requestModel.setAction_time(parent.activity.detailBean.getAction_time());
        ApprovalDataManager.getInstance().putNeedApproval(requestModel, new AgreeSuccessCallback(this));
    }

    @Override
    public void onCancelBack(String s) {
        // Saved text is read back by AgreeClickListener through setInitialText the next time the
        // dialog opens.
        parent.activity.operationText = s;
    }
}
