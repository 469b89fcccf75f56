/*
 * Adapts one HTTP response carrying a single DBBizChance to a ResultCallBack. Success delivers the
 * unwrapped data, and anything else delivers a failure message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceCallback extends HttpCallBack<HttpResponse<DBBizChance>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceCallback(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBBizChance> response) {
        // isSuccess decides the branch; the callback must not be null, since neither path checks
        // it.
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
