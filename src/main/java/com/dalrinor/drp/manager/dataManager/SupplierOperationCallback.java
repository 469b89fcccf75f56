/*
 * Reports the result of a supplier change to an optional ResultCallBack and, on success, starts a
 * default supplier sync through the manager. Failed replies and transport errors only reach
 * onFail.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

/**
 * 供应商操作回调，成功后同步供应商
 */
class SupplierOperationCallback extends HttpCallBack<HttpResponse<Object>> {

    final SupplierDataManager supplierManager;
    final ResultCallBack callback;

    SupplierOperationCallback(SupplierDataManager supplierManager, ResultCallBack callback) {
        this.supplierManager = supplierManager;
        this.callback = callback;
    }

    @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback may be null; the null checks still let the success path sync suppliers with
        // nobody to notify.
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
                supplierManager.syncSuppliersDefault();
            }

            supplierManager.syncSuppliersDefault();
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
