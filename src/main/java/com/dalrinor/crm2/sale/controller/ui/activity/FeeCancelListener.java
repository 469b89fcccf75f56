/*
 * A dialog button handler that closes the fee confirmation dialog it was given and does nothing
 * else.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class FeeCancelListener implements OnBtnClickL {
    final FeeDetailActivity activity;

    final NormalDialog dialog;

    FeeCancelListener(FeeDetailActivity feeDetailActivity, NormalDialog confirmDialog) {
        this.activity = feeDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
