/*
 * Routes the reply to a supplier search into a ResultCallBack rather than a Callback2. A
 * successful reply passes the DRPSupplierSearchBean to onSuccess. A failed reply passes the server
 * message to onFail, and a transport error passes the exception message.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.bean.DRPSupplierSearchBean;

import okhttp3.Call;

/**
 * 供应商搜索回调
 */
class SupplierSearchListCallback extends HttpCallBack<HttpResponse<DRPSupplierSearchBean>> {

    final SupplierDataManager supplierManager;
    final ResultCallBack callback;

    SupplierSearchListCallback(SupplierDataManager supplierManager, ResultCallBack callback) {
        this.supplierManager = supplierManager;
        this.callback = callback;
    }

    @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        // No null check on callback, so the caller must always supply one.
        callback.onFail(e.getMessage());
    }

    @Override public void onResponse(HttpResponse<DRPSupplierSearchBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
