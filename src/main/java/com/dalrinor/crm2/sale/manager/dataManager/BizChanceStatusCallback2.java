/*
 * Handles the reply to a business-chance status change. A code of 0 notifies the manager's
 * observers with onBizChanceChanceSuccess, reloads the chance for chanceId with true as the second
 * argument, and reports true to the optional callback. Any other code, or a network error, reports
 * a message through onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceStatusCallback2 extends HttpCallBack<HttpResponse> {
    final BizChanceDataManager chanceManager;
    final long chanceId;
    final ResultCallBack callback;

    BizChanceStatusCallback2(BizChanceDataManager chanceManager, long chanceId, ResultCallBack callBack) {
        this.chanceManager = chanceManager;
        this.chanceId = chanceId;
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
        // Only code 0 counts as success here; isSuccess on the response is not consulted.
        if (res.getCode() == 0) {
            chanceManager.notifyAllObservers("onBizChanceChanceSuccess");
            chanceManager.loadChance(chanceId, true);
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else if (callback != null) {
            callback.onFail(res.getMsg());
        }
    }
}
