/*
 * Confirm button handler for deleting recycled customers. It closes the dialog and shows loading.
 * It then passes the captured customer list to the activity's deleteData, together with a
 * DeleteSuccessCallback built on this listener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

class RecycleCustomerDeleteConfirmListener implements OnBtnClickL {

    final RecycleCustomerDetailActivity activity;
    final NormalDialog dialog;
    /**
     * Customers captured when the dialog was set up; sent unchanged to deleteData.
     */
    final List customers;

    RecycleCustomerDeleteConfirmListener(RecycleCustomerDetailActivity recycleCustomerDetailActivity, NormalDialog confirmDialog, List list) {
        this.activity = recycleCustomerDetailActivity;
        this.dialog = confirmDialog;
        this.customers = list;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
        this.activity.showLoading();
        this.activity.deleteData(this.customers, new DeleteSuccessCallback(this));
    }
}
