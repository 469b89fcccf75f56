/*
 * Routes the reply to a supplier detail request into a ResultCallBack. The DBSupplier goes to
 * onSuccess, and a failed reply's message or a transport error goes to onFail.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.db.bean.DBSupplier;

import okhttp3.Call;

class SupplierDetailCallback extends HttpCallBack<HttpResponse<DBSupplier>> {

    final SupplierDataManager supplierManager;
    final ResultCallBack callback;

    SupplierDetailCallback(SupplierDataManager supplierManager, ResultCallBack callback) {
        this.supplierManager = supplierManager;
        this.callback = callback;
    }

    @Override public void onError(Call call, Exception e) {
        super.onError(call, e);
        // Unlike most callbacks here, the text comes from the inherited errorMessage rather than
        // e.getMessage(); callback must be non-null.
        callback.onFail(errorMessage(e));
    }

    @Override public void onResponse(HttpResponse<DBSupplier> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
