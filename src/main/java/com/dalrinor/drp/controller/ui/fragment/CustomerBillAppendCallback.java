/*
 * Receives a further page of customer payment bills and hands it to the bill fragment's
 * appendBills. On an error message it also shows the text as a toast.
 */
package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerBillAppendCallback extends Callback2<DRPPaymentCustomerListBean> {
    final DRPCustomerDetailBillFragment fragment;

    CustomerBillAppendCallback(DRPCustomerDetailBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(DRPPaymentCustomerListBean result) {
        fragment.appendBills(result);
    }

    @Override
    public void onMessage(String error) {
        // The inherited onMessage runs first, and then the error text is shown to the user.
        super.onMessage(error);
        ToastUtils.showToast(error);
    }
}
