/*
 * Completes a receive delete: on success the callback receives the reply data and observers are
 * told of a DELETE for the id held in the stored request.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.request.DRPReceiveDeleteRequest;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ReceiveDeleteCallback extends HttpCallBack<HttpResponse<Object>> {

    final ReceiveManager manager;
    final Callback2<Object> callback;
    final DRPReceiveDeleteRequest request;

    ReceiveDeleteCallback(ReceiveManager manager, Callback2<Object> callback, DRPReceiveDeleteRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        // Success is isSuccessWithDataNull, because a delete reply may carry no data.
        if (response.isSuccessWithDataNull()) {
            callback.onResult(response.getData());
            // The id comes from the request kept at construction, since the reply does not
            // identify the deleted record.
            manager.notifyAllObservers("onReceiveChange", DRPReceiveOperateListener.Type.DELETE, request.getId());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
