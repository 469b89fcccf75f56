/*
 * Handles the server reply to a contact-create request. On success it hands the data to an
 * optional Callback2, notifies observers that contacts changed, and starts an incremental contact
 * sync for the request's customer.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.request.DRPContactCreateRequest;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ContactCreateCallback extends HttpCallBack<HttpResponse<Object>> {

    final DRPContactDataManager manager;
    final Callback2<Object> callback;
    final DRPContactCreateRequest request;

    ContactCreateCallback(DRPContactDataManager manager, Callback2<Object> callback, DRPContactCreateRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onMessage(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        // Success here uses isSuccessWithDataNull rather than isSuccess, so a reply with no data
        // can still count as created.
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                callback.onResult(response.getData());
            }
            manager.notifyAllObservers("onDRPContactChangeSuccess");
            // Customer_id is read from the request kept at construction, because the reply carries
            // no customer id. The sync runs after observers are told of the change.
            manager.getContactIncrement(request.customer_id);
        } else {
            if (callback != null) {
                callback.onMessage(response.getMsg());
            }
        }
    }

}
