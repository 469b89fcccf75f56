/*
 * Adapts an HTTP reply carrying a single DBBizChance to the ResultCallBack contract. Transport
 * errors and unsuccessful replies both go to onFail, and a successful reply hands its data to
 * onSuccess.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceCallback5 extends HttpCallBack<HttpResponse<DBBizChance>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceCallback5(BizChanceDataManager dm, ResultCallBack c) {
        manager = dm;
        callback = c;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback must be non-null, because this path and both reply branches call it without a
        // check.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBBizChance> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
