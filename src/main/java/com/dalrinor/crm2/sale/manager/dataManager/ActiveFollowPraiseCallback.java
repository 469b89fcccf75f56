/*
 * Handles the server reply to a follow or praise request, reporting to a ResultCallBack. Errors
 * and nonzero codes become onFail. On code 0 the activity is fetched again by id, and this
 * callback and the response go to ActivePraiseCallback, which finishes the exchange.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ActiveFollowPraiseCallback extends HttpCallBack<HttpResponse<DBActivePraise>> {

    final ActiveManager manager;
    final long activeId;
    final ResultCallBack callback;

    ActiveFollowPraiseCallback(ActiveManager manager, long activeId, ResultCallBack callback) {
        this.manager = manager;
        this.activeId = activeId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DBActivePraise> response) {
        if (response.getCode() == 0) {
            // The caller is not answered here on success; ActivePraiseCallback receives this
            // object, so it can reach the manager, activeId and callback.
            manager.getFollowActive(activeId, new ActivePraiseCallback(this, response));
        } else if (callback != null) {
            callback.onFail(response.getMsg());
        }
    }
}
