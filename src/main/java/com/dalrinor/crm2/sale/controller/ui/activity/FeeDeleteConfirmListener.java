/*
 * Confirm button handler for deleting a fee. It sends a delete request for the activity's feeId
 * through FeeDataManager, with an ExpenseRevokeCallback bound to this listener, and closes the
 * dialog without waiting for the reply.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;

class FeeDeleteConfirmListener implements OnBtnClickL {
    final FeeDetailActivity activity;
    final NormalDialog dialog;

    FeeDeleteConfirmListener(FeeDetailActivity feeDetailActivity, NormalDialog confirmDialog) {
        this.activity = feeDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        FeeDataManager.getInstance().deleteFeeApprove(this.activity.feeId, new ExpenseRevokeCallback(this));
        this.dialog.dismiss();
    }
}
