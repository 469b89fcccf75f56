/*
 * Receives a sales-return detail for DRPSalesReturnDetailActivity. On success it hides the loading
 * indicator and then shows the bean. On failure it shows the message as a toast and hides the
 * loading indicator.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.foundation.utils.ToastUtils;

class ReturnDetailCallback extends Callback2<DRPSalesReturnDetaileBean> {
    final DRPSalesReturnDetailActivity activity;

    ReturnDetailCallback(DRPSalesReturnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DRPSalesReturnDetaileBean bean) {
        activity.dismissLoading();
        activity.showDetail(bean);
    }

    @Override
    public void onMessage(String message) {
        // The base handler runs first, then the toast. Loading is dismissed on both paths, so the
        // indicator never stays up.
        super.onMessage(message);
        ToastUtils.showToast(message);
        activity.dismissLoading();
    }
}
