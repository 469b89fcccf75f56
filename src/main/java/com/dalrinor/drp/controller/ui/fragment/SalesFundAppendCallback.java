/*
 * Receives a further page of sales payments and hands it to the sales fund fragment's
 * appendPayments. On an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SalesFundAppendCallback extends Callback2<DRPPaymentListBean> {
    final DRPSalesDetailFundFragment fragment;

    SalesFundAppendCallback(DRPSalesDetailFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPPaymentListBean listBean) {
        fragment.appendPayments(listBean);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
