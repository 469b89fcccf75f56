/*
 * Handles a BizChanceDataManager reply where success, code 0, first tells every observer through
 * notifyAllObservers and then gives the data to the caller's callback. Other codes and network
 * errors reach only the callback's onFail, so observers hear nothing when a request fails.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * BizChanceDataManager 网络回调，成功后通知观察者商机已变更
 */
class BizChanceNotifyCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager bizChanceManager;
    final ResultCallBack callback;

    BizChanceNotifyCallback(BizChanceDataManager bizChanceManager, ResultCallBack callback) {
        this.bizChanceManager = bizChanceManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            this.callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.getCode() == 0) {
            // Observers are told even when no callback was supplied; the event name string must
            // match what observers listen for.
            this.bizChanceManager.notifyAllObservers("onBizChanceChanceSuccess");
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
