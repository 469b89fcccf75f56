/*
 * Delivers a sales-list HTTP result to a Callback2. A successful response passes its
 * DRPSalesListBean page to onResult. Errors and unsuccessful responses report only a text message
 * through onMessage.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPSalesListBean;

import okhttp3.Call;

class SalesListCallBack extends HttpCallBack<HttpResponse<DRPSalesListBean>> {
    final SalesDataManager owner;
    final Callback2 callback;

    SalesListCallBack(SalesDataManager owner, Callback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The base class sees the error before the caller, who gets just the message text,
        // possibly null.
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPSalesListBean> response) {
        // The raw Callback2 receives the DRPSalesListBean as a plain object, with no type check on
        // the caller's side.
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
