/*
 * Receives sales payments after a refresh and passes them to the sales fund fragment's
 * showPayments, the same call SalesFundCallback makes. On an error message it also shows a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SalesFundRefreshCallback extends Callback2<DRPPaymentListBean> {
    final DRPSalesDetailFundFragment fragment;

    SalesFundRefreshCallback(DRPSalesDetailFundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPPaymentListBean listBean) {
        fragment.showPayments(listBean);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
