/*
 * Routes the reply to a transfer list request into a Callback2. The DRPTransferListResponse goes
 * to onResult. A failed reply's message goes to onMessage, and so does a transport error, through
 * the inherited errorMessage.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;

class TransferListCallback extends HttpCallBack<HttpResponse<DRPTransferListResponse>> {

    final InventoryManager transferManager;
    final Callback2 callback;

    TransferListCallback(InventoryManager transferManager, Callback2 callback) {
        this.transferManager = transferManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // callback must be non-null; base handling runs first.
        callback.onMessage(errorMessage(e));
    }

    @Override public void onResponse(HttpResponse<DRPTransferListResponse> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
