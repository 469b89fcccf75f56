/*
 * Turns editing of the edit activity's base view on or off from a payment list. More than one
 * entry locks the view; zero or one entry, a null list, or an error message leaves it editable.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;

class PaymentEditableListener extends Callback2<DRPPaymentListBean> {
    final DRPEditSalesReturnActivity activity;

    PaymentEditableListener(DRPEditSalesReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPPaymentListBean data) {
        // Example: two entries give size 2 > 1 and lock the view, while a single entry keeps it
        // editable.
        if (data != null && data.getData() != null && data.getData().size() > 1) {
            activity.drpBaseView.setViewEditable(false);
        } else {
            activity.drpBaseView.setViewEditable(true);
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        activity.drpBaseView.setViewEditable(true);
    }
}
