/*
 * Receives a further page of customer sales and hands it to the sales fragment's appendSales. On
 * an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerSalesAppendCallback extends Callback2<DRPSalesListBean> {
    final DRPCustomerDetailSalesFragment fragment;

    CustomerSalesAppendCallback(DRPCustomerDetailSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSalesListBean result) {
        fragment.appendSales(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
