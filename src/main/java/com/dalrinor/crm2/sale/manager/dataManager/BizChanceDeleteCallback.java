/*
 * Completes a delete-activity request for a business chance. A response code of 0 counts as
 * success. In that case the result callback gets the response data and an activity increment fetch
 * is started for the request's business_id. Any other code passes the server message to onFail,
 * and transport errors pass the exception message after the base class has handled them.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteActivityRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceDeleteCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final BizChanceDeleteActivityRequest request;

    BizChanceDeleteCallback(BizChanceDataManager bizChanceDataManager, ResultCallBack resultCallBack, BizChanceDeleteActivityRequest bizChanceDeleteActivityRequest) {
        this.manager = bizChanceDataManager;
        this.callback = resultCallBack;
        this.request = bizChanceDeleteActivityRequest;
    }

    @Override
    public void onError(Call call, final Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(response.getData());
                // The follow-up increment fetch sits inside the non-null callback branch, so it
                // runs only when a callback was given, and it is started with no callback of its
                // own.
                manager.fetchActiveIncrement(request.business_id, (ResultCallBack) null);
            }
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
