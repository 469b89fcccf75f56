/*
 * Handles the HTTP reply to an edit-contact PUT. On success the optional callback gets the
 * response message rather than the data, and an incremental contact sync starts for the request's
 * customer before observers are notified. Transport errors pass the exception message to onFail,
 * and unsuccessful responses pass the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactEditCallback2 extends HttpCallBack<HttpResponse<Object>> {
    final ContactManager manager;
    final ResultCallBack callBack;
    final ContactEditRequest request;

    ContactEditCallback2(ContactManager manager, ResultCallBack resultCallBack, ContactEditRequest contactEditRequest) {
        this.manager = manager;
        this.callBack = resultCallBack;
        this.request = contactEditRequest;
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
                // Unlike the create path, success reports the message text, not the data.
                this.callBack.onSuccess(response.getMsg());
            }
            // The sync is started first and notification follows, the reverse of
            // ContactCreateCallback.
            this.manager.getContactIncrement(this.request.customer_id);
            this.manager.notifyAllObservers("onContactChangeSuccess");
            return;
        }
        if (this.callBack != null) {
            this.callBack.onFail(response.getMsg());
        }
    }
}
