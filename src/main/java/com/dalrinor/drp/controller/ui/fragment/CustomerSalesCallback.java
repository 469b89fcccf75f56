/*
 * Receives customer sales for a full reload and passes them to the sales fragment's refreshSales.
 * On an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerSalesCallback extends Callback2<DRPSalesListBean> {
    final DRPCustomerDetailSalesFragment fragment;

    CustomerSalesCallback(DRPCustomerDetailSalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPSalesListBean result) {
         fragment.refreshSales(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, then the toast.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
