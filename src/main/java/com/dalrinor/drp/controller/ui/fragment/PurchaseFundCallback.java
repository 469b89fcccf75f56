/*
 * Receives purchase payments and passes them to the purchase fund fragment's showPayments. On an
 * error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class PurchaseFundCallback extends Callback2<DRPPaymentListBean> {
    final DRPPurchaseDetialFundFragment fragment;

    PurchaseFundCallback(DRPPurchaseDetialFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPPaymentListBean result) {
        fragment.showPayments(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
