/*
 * Adapts the HTTP reply for a single contact to a ResultCallBack: a successful reply passes its
 * Contact data to onSuccess, while a failed reply or a transport error passes a message to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.Contact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactCallback extends HttpCallBack<HttpResponse<Contact>> {
    final ContactManager manager;
    final ResultCallBack callback;

    ContactCallback(ContactManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Throwable.getMessage can return null, so onFail may receive null here.
        this.callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Contact> response) {
        if (response.isSuccess()) {
            this.callback.onSuccess(response.getData());
        } else {
            this.callback.onFail(response.getMsg());
        }
    }
}
