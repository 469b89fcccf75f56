/*
 * Receives the remark typed into a TextAlterDialog on FeeDetailActivity, abandons the activity's
 * current fee with that remark, then closes the dialog.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.view.TextAlterDialog;

class FeeDetailDialogCallback implements TextAlterDialog.onDialogCallBack {
    final FeeDetailActivity activity;
    final TextAlterDialog dialog;

    FeeDetailDialogCallback(FeeDetailActivity feeDetailActivity, TextAlterDialog textAlterDialog) {
        this.activity = feeDetailActivity;
        this.dialog = textAlterDialog;
    }

    @Override
    public void onCallBack(String remark) {
        this.activity.abandonFee(this.activity.feeId, remark);
        this.dialog.dismiss();
    }

    @Override
    public void onCancelBack(String if_done) {
    }
}
