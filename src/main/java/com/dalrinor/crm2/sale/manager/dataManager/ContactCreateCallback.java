/*
 * Handles the HTTP reply to a create-contact request. A transport error or an unsuccessful
 * response reaches the optional ResultCallBack as a failure message. On success the callback gets
 * the response data and observers hear "onContactChangeSuccess". An incremental contact sync then
 * starts for the request's customer, so the local database picks up the new contact.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.ContactCreateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactCreateCallback extends HttpCallBack<HttpResponse<Object>> {
    final ContactManager manager;
    final ResultCallBack callBack;
    final ContactCreateRequest request;

    ContactCreateCallback(ContactManager manager, ResultCallBack resultCallBack, ContactCreateRequest contactCreateRequest) {
        this.manager = manager;
        this.callBack = resultCallBack;
        this.request = contactCreateRequest;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callBack != null) {
            this.callBack.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            if (this.callBack != null) {
                this.callBack.onSuccess(response.getData());
            }
            this.manager.notifyAllObservers("onContactChangeSuccess");
            // The request is kept only for its customer_id, which picks whose contacts are synced.
            this.manager.getContactIncrement(this.request.customer_id);
            return;
        }
        if (this.callBack != null) {
            this.callBack.onFail(response.getMsg());
        }
    }
}
