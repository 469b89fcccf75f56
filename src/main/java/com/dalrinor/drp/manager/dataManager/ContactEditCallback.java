/*
 * Handles the reply to a contact edit. On success it passes the data to an optional Callback2,
 * signals observers, and refreshes contacts incrementally for the edited request's customer.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.request.DRPContactEditRequest;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ContactEditCallback extends HttpCallBack<HttpResponse<Object>> {

    final DRPContactDataManager manager;
    final Callback2<Object> callback;
    final DRPContactEditRequest request;

    ContactEditCallback(DRPContactDataManager manager, Callback2<Object> callback, DRPContactEditRequest request) {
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
        // isSuccessWithDataNull decides success, so an edit reply that carries no payload still
        // reaches onResult, possibly with null data.
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                callback.onResult(response.getData());
            }
            manager.notifyAllObservers("onDRPContactChangeSuccess");
            // The customer id comes from the stored request. The increment fetch follows the
            // change notification, so observers may see the change before the local copy is
            // updated.
            manager.getContactIncrement(request.customer_id);
        } else {
            if (callback != null) {
                callback.onMessage(response.getMsg());
            }
        }
    }

}
