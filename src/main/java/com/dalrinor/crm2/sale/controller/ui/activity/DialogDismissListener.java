/*
 * Button listener for a NormalDialog on RecycleCustomerDetailActivity that only closes the dialog;
 * no request is made and the activity is left unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class DialogDismissListener implements OnBtnClickL {
    final RecycleCustomerDetailActivity activity;
    final NormalDialog dialog;

    DialogDismissListener(RecycleCustomerDetailActivity recycleCustomerDetailActivity, NormalDialog dialog) {
        this.activity = recycleCustomerDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
