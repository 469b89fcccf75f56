/*
 * Delivers the payment list for one customer and page to a Callback2. onResult gets the
 * DRPPaymentListBean; onMessage gets either the server message or the transport exception's
 * message.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.getPaymentList
 */
class PaymentListCallback extends HttpCallBack<HttpResponse<DRPPaymentListBean>> {

    final PaymentManager manager;
    final Callback2 callback;

    PaymentListCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Runs the inherited HttpCallBack error handling before telling the caller, so both happen on
     * every transport failure.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPPaymentListBean> drpPaymentListBeanHttpResponse) {
        if (drpPaymentListBeanHttpResponse.isSuccess()) {
            callback.onResult(drpPaymentListBeanHttpResponse.getData());
        } else {
            callback.onMessage(drpPaymentListBeanHttpResponse.getMsg());
        }
    }
}
