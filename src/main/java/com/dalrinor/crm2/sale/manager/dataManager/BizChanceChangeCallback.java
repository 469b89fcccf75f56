/*
 * Handles the reply to changing a business chance, treating a response code of 0 as success. On
 * success it reloads the chance whose id was captured at construction, notifies observers with
 * "onBizChanceChanceSuccess", and then passes the response data to the optional callback. Any
 * other code, or a transport exception, reports a message instead.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceChangeCallback extends HttpCallBack<HttpResponse>{

    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final long bizChanceId;

    BizChanceChangeCallback(BizChanceDataManager manager, ResultCallBack callback, long bizChanceId) {
        this.manager = manager;
        this.callback = callback;
        this.bizChanceId = bizChanceId;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(callback != null) callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse response) {
        if(response.getCode() == 0){
            //商机变更成功
            manager.loadChance(bizChanceId, true);
            manager.notifyAllObservers("onBizChanceChanceSuccess");
            if(callback != null) callback.onSuccess(response.getData());
        }else{
            if(callback != null) callback.onFail(response.getMsg());
        }
    }
}
