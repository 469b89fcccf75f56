/*
 * Handles the reply to an update-contact request from BizChanceDataManager, where code 0 means
 * success. On success the callback gets the data, and contact increments are then refetched for
 * the request's business id. Other codes and network errors send the message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceUpdateContactRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * BizChanceDataManager 更新商机联系人的网络回调
 */
class BizChanceUpdateContactCallback extends HttpCallBack<HttpResponse<Object>> {
    final BizChanceDataManager bizChanceManager;
    final BizChanceUpdateContactRequest request;
    final ResultCallBack callback;

    BizChanceUpdateContactCallback(BizChanceDataManager bizChanceManager, ResultCallBack callback, BizChanceUpdateContactRequest request) {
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
                // The id is read through getBusiness_id() on the update request. The call comes
                // after onSuccess and only when a callback exists, so with a null callback nothing
                // is refetched.
                this.bizChanceManager.fetchContactIncrement(this.request.getBusiness_id(), null);
            }
        } else if (this.callback != null) {
            this.callback.onFail(response.getMsg());
        }
    }
}
