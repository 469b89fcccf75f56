/*
 * Receives the server reply to a contact edit. On success it reports the server message to the
 * optional ResultCallBack, refreshes the customer through the CustomerDataManager singleton,
 * fetches the contact increment and notifies ContactManager observers with
 * "onContactPrimaryChange". On failure it only reports the message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactEditCallback extends HttpCallBack<HttpResponse<Object>> {
    final ContactManager contactManager;
    final ResultCallBack callback;
    final long customerId;
    final ContactEditRequest request;

    ContactEditCallback(ContactManager contactManager, ResultCallBack callback, long customerId, ContactEditRequest request) {
        this.contactManager = contactManager;
        this.callback = callback;
        this.customerId = customerId;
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
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                // The success value is the reply message, not the reply data.
                callback.onSuccess(response.getMsg());
            }
            CustomerDataManager.getInstance().refreshCustomer(customerId, false);
            // The increment uses customer_id from the original request, while the refresh above
            // uses the customerId field; whoever builds this callback sets both.
            contactManager.getContactIncrement(request.customer_id);
            contactManager.notifyAllObservers("onContactPrimaryChange");
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
