/*
 * Handles the reply to a contact delete: success forwards the data to an optional Callback2, fires
 * a contact-change notification, and then pulls an incremental contact update for the stored
 * customer id.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ContactDeleteCallback extends HttpCallBack<HttpResponse<Object>> {

    final DRPContactDataManager manager;
    final Callback2<Object> callback;
    final long customerId;

    ContactDeleteCallback(DRPContactDataManager manager, Callback2<Object> callback, long customerId) {
        this.manager = manager;
        this.callback = callback;
        this.customerId = customerId;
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
        // Plain isSuccess is used here, whereas the create and edit callbacks accept success with
        // null data. A null callback is tolerated on every path.
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onResult(response.getData());
            }
            manager.notifyAllObservers("onDRPContactChangeSuccess");
            manager.getContactIncrement(customerId);
        } else {
            if (callback != null) {
                callback.onMessage(response.getMsg());
            }
        }
    }
}
