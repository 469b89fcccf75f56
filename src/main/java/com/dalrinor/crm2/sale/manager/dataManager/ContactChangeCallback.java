/*
 * Receives the server reply to a contact change and reports it to an optional ResultCallBack. On
 * success it also notifies the ContactManager's observers with "onContactChangeSuccess" and asks
 * the manager to fetch the contact increment for the customer id given at construction.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactChangeCallback extends HttpCallBack<HttpResponse<Object>> {
    final ContactManager contactManager;
    final ResultCallBack callback;
    final long customerId;

    ContactChangeCallback(ContactManager contactManager, ResultCallBack callback, long customerId) {
        this.contactManager = contactManager;
        this.callback = callback;
        this.customerId = customerId;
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
        // Only replies that pass isSuccessWithDataNull count as success. Any other reply goes to
        // onFail with the server message, and no notification or increment fetch follows.
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
            contactManager.notifyAllObservers("onContactChangeSuccess");
            contactManager.getContactIncrement(customerId);
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
