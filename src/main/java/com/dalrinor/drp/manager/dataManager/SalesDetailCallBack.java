/*
 * Delivers a sales-detail HTTP result to a Callback2. On success the DRPSalesDetailBean data goes
 * to onResult. A failed response's msg, or a transport error's exception message, goes to
 * onMessage instead.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;

import okhttp3.Call;

class SalesDetailCallBack extends HttpCallBack<HttpResponse<DRPSalesDetailBean>> {
    final SalesDataManager owner;
    final Callback2 callback;

    SalesDetailCallBack(SalesDataManager owner, Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // getMessage is null for exceptions built without a message, so onMessage may receive null
        // here.
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPSalesDetailBean> response) {
        // The isSuccess flag alone picks the branch. The data is passed through as returned, even
        // when it is null.
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
