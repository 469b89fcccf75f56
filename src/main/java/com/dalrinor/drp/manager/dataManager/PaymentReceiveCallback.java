/*
 * Turns the response of PaymentManager.getPaymentReceive into a Callback2 call. The
 * DRPPaymentReceiveBean goes to onResult when isSuccess is true; otherwise the server's message
 * goes to onMessage.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPaymentReceiveBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.getPaymentReceive
 */
class PaymentReceiveCallback extends HttpCallBack<HttpResponse<DRPPaymentReceiveBean>> {

    final PaymentManager manager;
    final Callback2 callback;

    PaymentReceiveCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * For transport errors the inherited handling runs first. The caller then gets the exception
     * message, possibly null, through the same onMessage channel.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPPaymentReceiveBean> drpPaymentReceiveBeanHttpResponse) {
        if (drpPaymentReceiveBeanHttpResponse.isSuccess()) {
            callback.onResult(drpPaymentReceiveBeanHttpResponse.getData());
        } else {
            callback.onMessage(drpPaymentReceiveBeanHttpResponse.getMsg());
        }
    }
}
