/*
 * Reads the order status from a purchase detail, stores it on DRPPaymentDetailCanEditActivity and
 * then sets up the right menu. Failures only toast the message and hide loading.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PurchaseDetailCallback extends Callback2<DRPPurchaseDetailBean> {
    final DRPPaymentDetailCanEditActivity activity;

    PurchaseDetailCallback(DRPPaymentDetailCanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPPurchaseDetailBean drpPurchaseDetailBean) {
        activity.dismissLoading();
        // The status is stored and the menu set up only after a successful load; on failure
        // neither happens.
        activity.status = drpPurchaseDetailBean.getOrder_status();
        activity.setupRightMenu();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
