/*
 * Handles a reply about one business opportunity for BizChanceDataManager. On code 0 it reloads
 * that opportunity by bizChanceId, notifies observers, and then passes the data to the callback.
 * Otherwise, or on a network error, the callback's onFail gets the server or exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * BizChanceDataManager 商机变更的网络回调，成功后重新加载该商机
 */
class BizChanceStatusCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager bizChanceManager;
    /**
     * Identifies the opportunity that is reloaded after a successful reply.
     */
    final long bizChanceId;
    final ResultCallBack callback;

    BizChanceStatusCallback(BizChanceDataManager bizChanceManager, long bizChanceId, ResultCallBack callback) {
        this.bizChanceManager = bizChanceManager;
        this.bizChanceId = bizChanceId;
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
            // The reload starts before observers are notified; BizChanceStatusNotifyCallback makes
            // the same two calls in the opposite order.
            this.bizChanceManager.loadChance(this.bizChanceId, true);
            this.bizChanceManager.notifyAllObservers("onBizChanceChanceSuccess");
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
