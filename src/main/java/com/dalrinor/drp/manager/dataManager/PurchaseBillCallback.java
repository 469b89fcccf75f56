/*
 * Routes the reply to a supplier purchase bill request into a Callback2. onResult receives the
 * bill bean on success. onMessage receives the server message on a failed reply, or the exception
 * message on a transport error.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;

class PurchaseBillCallback extends HttpCallBack<HttpResponse<DRPSupplierPurchaseBillBean>> {

    final SupplierDataManager supplierManager;
    final Callback2 callback;

    PurchaseBillCallback(SupplierDataManager supplierManager, Callback2 callback) {
        this.supplierManager = supplierManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        // The base class handling runs before the caller hears of the error; callback must be
        // non-null here.
        super.onError(call, e);
        callback.onMessage(e.getMessage());
    }

    @Override public void onResponse(HttpResponse<DRPSupplierPurchaseBillBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
