/*
 * Relays the result of an add-contact request to an optional ResultCallBack. After a successful
 * response it also asks the manager to fetch contact increments for the request's business id, so
 * the new contact reaches local data. Transport errors and unsuccessful responses only forward a
 * message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceAddContactRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class BizChanceContactCallback extends HttpCallBack<HttpResponse<Object>> {

    final BizChanceDataManager manager;
    final ResultCallBack callback;
    final BizChanceAddContactRequest request;

    /**
     * The request is kept so that its business_id is still available when the response arrives.
     */
    BizChanceContactCallback(BizChanceDataManager manager, ResultCallBack callback, BizChanceAddContactRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if(callback != null) {
                callback.onSuccess(response.getData());
            }
            // This runs after the caller's onSuccess and passes a null callback, so the caller is
            // answered before the refresh starts.
            manager.fetchContactIncrement(request.business_id, null);
        } else {
            if(callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
