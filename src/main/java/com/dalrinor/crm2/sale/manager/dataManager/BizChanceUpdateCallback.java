/*
 * Handles the reply to a business-chance update request. On code 0 it notifies observers, reloads
 * the chance and passes the response data to the optional callback. Other codes and network errors
 * go to onFail with the server or exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceUpdateCallback extends HttpCallBack<HttpResponse> {
    final BizChanceDataManager chanceManager;
    final BizChanceUpdateRequest request;
    final ResultCallBack callback;

    BizChanceUpdateCallback(BizChanceDataManager chanceManager, BizChanceUpdateRequest request, ResultCallBack callBack) {
        this.chanceManager = chanceManager;
        this.request = request;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse res) {
        if (res.getCode() == 0) {
            chanceManager.notifyAllObservers("onBizChanceChanceSuccess");
            // The reload uses request.customer_id rather than a chance id, so the request object
            // kept here must still carry that value when the reply arrives.
            chanceManager.loadChance(request.customer_id, true);
            if (callback != null) {
                callback.onSuccess(res.getData());
            }
        } else if (callback != null) {
            callback.onFail(res.getMsg());
        }
    }
}
