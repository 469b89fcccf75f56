/*
 * Reports the outcome of a transfer status change to a Callback2. On success the caller gets a
 * fixed message, then observers get an onTransferChange event for the changed order. Failures go
 * to onMessage and notify no observers.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.request.DRPChangeTransferStatusRequest;

class TransferStatusCallback extends HttpCallBack<HttpResponse<Object>> {

    final InventoryManager transferManager;
    final Callback2 callback;
    final DRPChangeTransferStatusRequest request;

    TransferStatusCallback(InventoryManager transferManager, Callback2 callback, DRPChangeTransferStatusRequest request) {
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
            callback.onResult("操作成功");

            // A status change is announced as type EDIT, with the order taken from request.getId()
            // rather than a transfer_order_id getter.
            transferManager.notifyAllObservers("onTransferChange",
                    DRPTransferOperateListener.Type.EDIT, request.getId());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
