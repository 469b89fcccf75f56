/*
 * Reports the outcome of editing a transfer order to a Callback2. The request is kept so that, on
 * success, observers can be told which order changed. The caller gets its message first, then
 * observers get an onTransferChange event.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPTransferOperateListener;
import com.dalrinor.drp.model.request.DRPEditTransferRequest;

class TransferEditCallback extends HttpCallBack<HttpResponse<Object>> {

    final InventoryManager transferManager;
    final Callback2 callback;
    final DRPEditTransferRequest request;

    TransferEditCallback(InventoryManager transferManager, Callback2 callback, DRPEditTransferRequest request) {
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
            callback.onResult("调拨单修改成功");

            // Notifies with type EDIT and the transfer_order_id from the kept request, so the
            // event names the edited order.
            transferManager.notifyAllObservers("onTransferChange",
                    DRPTransferOperateListener.Type.EDIT, request.getTransfer_order_id());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
