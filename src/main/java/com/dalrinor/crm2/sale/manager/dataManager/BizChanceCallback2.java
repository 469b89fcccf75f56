/*
 * Handles a reply that carries a single DBBizChance. On success the caller gets the whole
 * HttpResponse, not just its data, and observers are notified with "onBizChanceChanceSuccess". The
 * manager then reloads chances for the returned record's customer id with the flag set to true.
 * Failures report the exception or server message, and the callback must be non-null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceCallback2 extends HttpCallBack<HttpResponse<DBBizChance>>{

    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceCallback2(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }
    @Override
    public void onResponse(HttpResponse<DBBizChance> response) {
        if(response.isSuccess()){
            callback.onSuccess(response);
            manager.notifyAllObservers("onBizChanceChanceSuccess");
            //修改单个客户商机信息
            manager.loadChance(response.getData().getCustomer_id(),true);
        }else{
            callback.onFail(response.getMsg());
        }
    }
}
