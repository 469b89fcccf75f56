/*
 * Delivers a money-amount response from PaymentManager.getMoneyAmount to a Callback2: the
 * DRPMoneyAmountBean on success, or a message text otherwise.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPMoneyAmountBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

/**
 * HttpCallBack for PaymentManager.getMoneyAmount
 */
class MoneyAmountCallback extends HttpCallBack<HttpResponse<DRPMoneyAmountBean>> {

    final PaymentManager manager;
    /**
     * Raw Callback2, so onResult accepts the bean without a compile-time type check.
     */
    final Callback2 callback;

    MoneyAmountCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Transport failures land in the same onMessage channel as server rejections, using the
     * exception's message, which may be null.
     */
    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    /**
     * This passes getData to onResult when isSuccess holds, like the other payment callbacks.
     */
    @Override
    public void onResponse(HttpResponse<DRPMoneyAmountBean> drpMoneyAmountBean) {
        if (drpMoneyAmountBean.isSuccess()) {
            callback.onResult(drpMoneyAmountBean.getData());
        } else {
            callback.onMessage(drpMoneyAmountBean.getMsg());
        }
    }
}
