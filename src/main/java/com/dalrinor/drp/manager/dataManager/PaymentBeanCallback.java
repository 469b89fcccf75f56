/*
 * Hands the result of PaymentManager.getPayment to a Callback2. The DRPPaymentBean from getData
 * goes out on success, and a message string goes out on a server failure or a transport error.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPaymentBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.getPayment
 */
class PaymentBeanCallback extends HttpCallBack<HttpResponse<DRPPaymentBean>> {

    final PaymentManager manager;
    final Callback2 callback;

    PaymentBeanCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Runs the inherited handling first, then forwards the exception's message, which may be null.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPPaymentBean> paymentBean) {
        if (paymentBean.isSuccess()) callback.onResult(paymentBean.getData());
        else callback.onMessage(paymentBean.getMsg());
    }
}
