/*
 * Handles the reply to a delete-contact request from BizChanceDataManager, where a code of 0 means
 * success. On success the callback gets the response data, and the manager then fetches contact
 * increments for request.business_id. Any other code, or a network error, sends the message to
 * onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteContactRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * BizChanceDataManager 删除商机联系人的网络回调
 */
class BizChanceDeleteContactCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager bizChanceManager;
    final BizChanceDeleteContactRequest request;
    final ResultCallBack callback;

    BizChanceDeleteContactCallback(BizChanceDataManager bizChanceManager, ResultCallBack callback, BizChanceDeleteContactRequest request) {
        this.bizChanceManager = bizChanceManager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            this.callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.getCode() == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(response.getData());
                // This refresh comes after onSuccess and sits inside the null check, so with a
                // null callback the contact list is not refetched.
                this.bizChanceManager.fetchContactIncrement(this.request.business_id, null);
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
