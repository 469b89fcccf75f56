/*
 * Adapts an HTTP response carrying a list of DBBizChance to a ResultCallBack, passing the list on
 * success and the server message otherwise.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

import okhttp3.Call;

class BizChanceListCallback extends HttpCallBack<HttpResponse<List<DBBizChance>>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;

    BizChanceListCallback(BizChanceDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        // Base handling runs before the caller hears of the failure; the message passed is the
        // exception's own and may be null.
        super.onError(call, error);
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<List<DBBizChance>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
