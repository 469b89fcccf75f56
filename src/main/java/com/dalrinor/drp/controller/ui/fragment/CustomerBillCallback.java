/*
 * Receives customer payment bills for a full reload and passes them to the bill fragment's
 * refreshBills. On an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerBillCallback extends Callback2<DRPPaymentCustomerListBean> {
    final DRPCustomerDetailBillFragment fragment;

    CustomerBillCallback(DRPCustomerDetailBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPPaymentCustomerListBean result) {
        fragment.refreshBills(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited handling runs before the toast, as in the other callbacks here.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
