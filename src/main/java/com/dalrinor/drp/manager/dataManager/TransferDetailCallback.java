/*
 * Routes the reply to a transfer detail request into a Callback2. The TransferBean goes to
 * onResult. A failed reply's message or a transport error goes to onMessage, using the inherited
 * errorMessage.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.TransferBean;

class TransferDetailCallback extends HttpCallBack<HttpResponse<TransferBean>> {

    final InventoryManager transferManager;
    final Callback2 callback;

    TransferDetailCallback(InventoryManager transferManager, Callback2 callback) {
        this.transferManager = transferManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // callback must be non-null, and the base onError always runs before it is told.
        callback.onMessage(errorMessage(e));
    }

    @Override public void onResponse(HttpResponse<TransferBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
