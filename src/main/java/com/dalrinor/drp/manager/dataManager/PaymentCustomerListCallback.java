/*
 * Routes the result of the customer payment-list GET to a Callback2. onResult gets the
 * DRPPaymentCustomerListBean on success, and onMessage gets a text on failure.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPaymentCustomerListBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.getPaymentCustomerList
 */
class PaymentCustomerListCallback extends HttpCallBack<HttpResponse<DRPPaymentCustomerListBean>> {

    final PaymentManager manager;
    final Callback2 callback;

    PaymentCustomerListCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * A transport error reuses onMessage with the exception text, so the caller cannot tell it
     * apart from a server-side failure by channel alone.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    /**
     * Success is decided by isSuccess alone, and getData is passed on unchanged.
     */
    @Override
    public void onResponse(HttpResponse<DRPPaymentCustomerListBean> drpPaymentCustomerListBeanHttpResponse) {
        if (drpPaymentCustomerListBeanHttpResponse.isSuccess()) {
            callback.onResult(drpPaymentCustomerListBeanHttpResponse.getData());
        } else {
            callback.onMessage(drpPaymentCustomerListBeanHttpResponse.getMsg());
        }
    }
}
