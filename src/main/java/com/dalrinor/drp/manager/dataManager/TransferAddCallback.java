/*
 * Reports the outcome of adding a transfer order to a Callback2. On success the caller gets a
 * fixed message, then observers get an onTransferChange event. Failures give the caller a message
 * only, and observers are not notified.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;

class TransferAddCallback extends HttpCallBack<HttpResponse<Object>> {

    final InventoryManager transferManager;
    final Callback2 callback;

    TransferAddCallback(InventoryManager transferManager, Callback2 callback) {
        this.transferManager = transferManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(errorMessage(e));
    }

    @Override public void onResponse(HttpResponse<Object> response) {
        // Success here is judged by isSuccessWithDataNull, not isSuccess.
        if (response.isSuccessWithDataNull()) {
            callback.onResult("调拨单添加成功");

            // Notifies with type ADD and a fixed id of -1L, unlike delete and edit, which pass the
            // id from their request.
            transferManager.notifyAllObservers("onTransferChange", DRPTransferOperateListener.Type.ADD, -1L);
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
