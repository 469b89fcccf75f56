/*
 * Fills the activity's total label with an outstanding amount, choosing the amount field by the
 * status given at construction.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPMoneyAmountBean;
import com.dalrinor.common.callback2.Callback2;

/**
 * 显示未付或未收金额
 */

class PaymentTotalCallback extends Callback2 {
    final DRPPaymentActivity activity;
    final int status;

    PaymentTotalCallback(DRPPaymentActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onResult(Object o) {
        // Only status 2 reads getNot_payed_amount; every other value reads getNot_received_amount.
        // For example, status 2 shows ￥ followed by StringUtils.decimal of that amount.
        if (status == 2) {
            activity.total.setText("￥" + StringUtils.decimal(((DRPMoneyAmountBean) o).getNot_payed_amount()));
        } else {
            activity.total.setText("￥" + StringUtils.decimal(((DRPMoneyAmountBean) o).getNot_received_amount()));
        }
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // On any message the label falls back to a zero amount instead of keeping its previous
        // text.
        activity.total.setText("￥0.00");
    }
}
