/*
 * Delivers the time-range, sorted payment list to a Callback2: getData on success, getMsg on a
 * server-side failure.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.common.callback2.Callback2;

/**
 * HttpCallBack for PaymentManager.getPaymentListSorted
 */
class PaymentListSortedCallback extends HttpCallBack<HttpResponse<DRPPaymentListBean>> {

    final PaymentManager manager;
    final Callback2 callback;

    PaymentListSortedCallback(PaymentManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * This class defines no onError, so a failed call is handled only by HttpCallBack's own
     * onError, and callback is not told of it here.
     */
    @Override
    public void onResponse(HttpResponse<DRPPaymentListBean> drpPaymentListBeanHttpResponse) {
        if (drpPaymentListBeanHttpResponse.isSuccess()) {
            callback.onResult(drpPaymentListBeanHttpResponse.getData());
        } else {
            callback.onMessage(drpPaymentListBeanHttpResponse.getMsg());
        }
    }
}
