/*
 * Reads the order status from a sales detail, stores it on DRPPaymentDetailCanEditActivity and
 * sets up the right menu. Failures only toast the message and hide loading.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

/**
 * 获取详情
 */

class SalesDetailCallback extends Callback2<DRPSalesDetailBean> {
    final DRPPaymentDetailCanEditActivity activity;

    SalesDetailCallback(DRPPaymentDetailCanEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSalesDetailBean drpSalesDetailBean) {
        activity.dismissLoading();
        // The status is stored and the menu set up only after a successful load; on failure
        // neither happens.
        activity.status = drpSalesDetailBean.getOrder_status();
        activity.setupRightMenu();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtils.showToast(msg);
        activity.dismissLoading();
    }
}
