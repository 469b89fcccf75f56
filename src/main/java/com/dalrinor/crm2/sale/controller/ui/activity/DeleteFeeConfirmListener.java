/*
 * Confirm button of the delete-fee dialog on FeeDetailActivity: sends the delete request for the
 * activity's feeId and closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;

class DeleteFeeConfirmListener implements OnBtnClickL {
    final FeeDetailActivity activity;
    final NormalDialog dialog;

    DeleteFeeConfirmListener(FeeDetailActivity feeDetailActivity, NormalDialog dialog) {
        this.activity = feeDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // The id is sent as a string, and the dialog is dismissed right after the request starts,
        // without waiting for DeleteFeeCallback.
        FeeDataManager.getInstance().deleteFee(String.valueOf(this.activity.feeId), new DeleteFeeCallback(this));
        this.dialog.dismiss();
    }
}
