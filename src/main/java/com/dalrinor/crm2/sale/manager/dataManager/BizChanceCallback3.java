/*
 * Handles the reply to a business-chance request. On success it reloads the chance for the
 * customer id in the returned DBBizChance, broadcasts "onBizChanceChanceSuccess" to the manager's
 * observers, and then hands the bean to the optional result callback. On failure the server
 * message, or the exception message for transport errors, goes to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceCallback3 extends HttpCallBack<HttpResponse<DBBizChance>> {
    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceCallback3(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, final Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBBizChance> response) {
        if (response.isSuccess()) {
            // The reload is started before observers and the caller are told of success.
            manager.loadChance(response.getData().getCustomer_id(), true);
            manager.notifyAllObservers("onBizChanceChanceSuccess");
            if (callback != null) callback.onSuccess(response.getData());
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
