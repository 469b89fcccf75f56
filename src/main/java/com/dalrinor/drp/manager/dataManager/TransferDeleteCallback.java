/*
 * Reports the outcome of deleting a transfer order to a Callback2. The request is kept so that, on
 * success, observers can be told which order changed. The caller gets its message first, then
 * observers get an onTransferChange event.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.request.DRPDeleteTransferRequest;

class TransferDeleteCallback extends HttpCallBack<HttpResponse<Object>> {

    final InventoryManager transferManager;
    final Callback2 callback;
    final DRPDeleteTransferRequest request;

    TransferDeleteCallback(InventoryManager transferManager, Callback2 callback, DRPDeleteTransferRequest request) {
        this.transferManager = transferManager;
        this.callback = callback;
        this.request = request;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(errorMessage(e));
    }

    @Override public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            callback.onResult("调拨单删除成功");

            // Notifies with type DELETE and the transfer_order_id read back from the request this
            // callback was built with.
            transferManager.notifyAllObservers("onTransferChange",
                    DRPTransferOperateListener.Type.DELETE, request.getTransfer_order_id());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
