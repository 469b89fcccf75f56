/*
 * Delivers a loaded purchase return's detail to its detail screen. On failure, it toasts the
 * message instead. The loading indicator is dismissed on both paths.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class PurchaseReturnDetailCallback extends Callback2<DRPPurchaseReturnDetailBean> {
    final DRPPurchaseReturnDetailActivity activity;
    PurchaseReturnDetailCallback(DRPPurchaseReturnDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(DRPPurchaseReturnDetailBean DRPPurchaseReturnDetailBean) {
        activity.showDetail(DRPPurchaseReturnDetailBean);
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String message) {
        // The base handling runs first, before the toast and before the indicator is dismissed.
        super.onMessage(message);
        ToastUtils.showToast(message);
        activity.dismissLoading();
    }
}
