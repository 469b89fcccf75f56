/*
 * Starts the local half of a praise toggle once the server has answered. On code 0 it asks the
 * manager for the activity by activeId and hands it to an ActivePraiseToggleCallback built from
 * this object and the response. That callback updates the database and later calls this object's
 * callback. Otherwise the failure message goes straight to the callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActivePraise;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class PraiseFetchCallback extends HttpCallBack<HttpResponse<DBActivePraise>> {

    final ActiveManager activeManager;
    final long activeId;
    final ResultCallBack callback;

    PraiseFetchCallback(ActiveManager activeManager, long activeId, ResultCallBack callBack) {
        this.activeManager = activeManager;
        this.activeId = activeId;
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
    public void onResponse(HttpResponse<DBActivePraise> res) {
        if (res.getCode() == 0) {
            activeManager.getFollowActive(activeId, new ActivePraiseToggleCallback(this, res));


        } else if (callback != null) {
            callback.onFail(res.getMsg());
        }
    }
}
