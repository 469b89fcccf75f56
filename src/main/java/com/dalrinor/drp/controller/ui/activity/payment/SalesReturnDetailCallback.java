/*
 * Reads the order status from a sales-return detail into DRPPaymentDetailCanEditActivity, then
 * calls setupRightMenu. A message is toasted and loading hidden, leaving status untouched.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SalesReturnDetailCallback extends Callback2<DRPSalesReturnDetaileBean> {
    final DRPPaymentDetailCanEditActivity activity;

    SalesReturnDetailCallback(DRPPaymentDetailCanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSalesReturnDetaileBean drpSalesReturnDetaileBean) {
        activity.dismissLoading();
        // The status is assigned before setupRightMenu runs, and the menu is only set up on this
        // success path, never after a failure.
        activity.status = drpSalesReturnDetaileBean
                .getOrder_status();
        activity.setupRightMenu();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
