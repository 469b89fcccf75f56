/*
 * Handles a reply about one business opportunity for BizChanceDataManager. On code 0 it notifies
 * observers, reloads the opportunity given by bizChanceId, and then passes the data to the
 * callback. Other codes and network errors go only to onFail with the message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * BizChanceDataManager 商机变更的网络回调，成功后通知观察者并重新加载该商机
 */
class BizChanceStatusNotifyCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager bizChanceManager;
    final long bizChanceId;
    final ResultCallBack callback;

    BizChanceStatusNotifyCallback(BizChanceDataManager bizChanceManager, long bizChanceId, ResultCallBack callback) {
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
            // Observers hear of the change before loadChance runs, the reverse of
            // BizChanceStatusCallback; in both classes the caller's callback is told last.
            this.bizChanceManager.notifyAllObservers("onBizChanceChanceSuccess");
            this.bizChanceManager.loadChance(this.bizChanceId, true);
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
