/*
 * A dialog button handler that only closes the confirmation dialog it holds. The recycle customer
 * detail screen is left unchanged.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;

class RecycleCustomerDismissListener implements OnBtnClickL {
    final RecycleCustomerDetailActivity activity;

    final NormalDialog dialog;

    RecycleCustomerDismissListener(RecycleCustomerDetailActivity recycleCustomerDetailActivity, NormalDialog confirmDialog) {
        this.activity = recycleCustomerDetailActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
