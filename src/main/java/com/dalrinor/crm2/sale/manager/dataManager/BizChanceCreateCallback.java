/*
 * Handles the reply to creating a business chance. On code 0 it broadcasts
 * onBizChanceChanceSuccess, reloads the chances for the request's customer, and then hands the
 * response data to the caller. Any other code is reported through onFail with the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceCreateCallback extends HttpCallBack<HttpResponse> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final BizChanceCreateRequest request;

    BizChanceCreateCallback(BizChanceDataManager manager, ResultCallBack callback, BizChanceCreateRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            manager.notifyAllObservers("onBizChanceChanceSuccess");
            // The customer_id comes from the request this callback was built with, since the
            // response body is not inspected for it.
            manager.loadChance(request.customer_id, true);
            if (callback != null) callback.onSuccess(response.getData());
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
