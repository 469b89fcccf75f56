/*
 * Routes the reply to a supplier search into a Callback2. A successful reply sends the
 * DRPSupplierSearchBean to onResult. A failed reply sends the server message to onMessage, and a
 * transport error sends the exception message.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;

/**
 * 供应商搜索回调
 */
class SupplierSearchCallback extends HttpCallBack<HttpResponse<DRPSupplierSearchBean>> {

    final SupplierDataManager supplierManager;
    final Callback2 callback;

    SupplierSearchCallback(SupplierDataManager supplierManager, Callback2 callback) {
        this.supplierManager = supplierManager;
        this.callback = callback;
    }

    @Override public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        // callback must be non-null; the base onError runs before it is told.
        callback.onMessage(e.getMessage());
    }

    @Override public void onResponse(HttpResponse<DRPSupplierSearchBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
