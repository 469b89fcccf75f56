/*
 * Handles the reply to a supplier-edit request, keeping the request for its supplier id. Unlike
 * the delete handler, it accepts any reply that isSuccess reports and passes the data to the
 * ResultCallBack. It then resyncs suppliers with a SupplierInfoNotifier that announces the edited
 * supplier. Failed replies and transport errors go to onFail when a callback is set.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.drp.model.request.DRPEditSupplierRequest;

import okhttp3.Call;

class SupplierEditCallback extends HttpCallBack<HttpResponse<Object>> {
    final SupplierDataManager manager;
    final ResultCallBack callback;
    final DRPEditSupplierRequest request;

    SupplierEditCallback(SupplierDataManager manager, ResultCallBack callback, DRPEditSupplierRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null) {
            callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(response.getData());
            }
            manager.syncSuppliers(new SupplierInfoNotifier(this), true);
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
