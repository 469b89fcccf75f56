/*
 * Handles the reply to a supplier-delete request. A successful reply reports the data to the
 * ResultCallBack, then resyncs suppliers with a ValueFinishListener holding this callback and the
 * deleted id. Failures and transport errors go to onFail. notifySupplierInfoChange broadcasts
 * onSupplierInfoChange with the id it is given.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class SupplierDeleteCallback extends HttpCallBack<HttpResponse<Object>> {
    final SupplierDataManager manager;
    final ResultCallBack callback;
    final long supplierId;

    SupplierDeleteCallback(SupplierDataManager manager, ResultCallBack callback, long supplierId) {
        this.manager = manager;
        this.callback = callback;
        this.supplierId = supplierId;
    }


    public void notifySupplierInfoChange(long supplierId, Boolean result) {
        manager.notifyAllObservers("onSupplierInfoChange", supplierId);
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
        if (response.isSuccessWithDataNull()) {
            if (callback != null) {
                // The caller is told before the resync starts, and the callback may be null at
                // every step.
                callback.onSuccess(response.getData());
            }
            manager.syncSuppliers(new ValueFinishListener(this, supplierId), true);
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
