/*
 * Reports the outcome of a customer change request; the reply body is ignored and success is
 * reported as true.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeCallback6 extends HttpCallBack<HttpResponse<Object>> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerChangeCallback6(CustomerDataManager dm, ResultCallBack c) {
        manager = dm;
        callback = c;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            // The caller is told of success before observers get onCustomerChangeSuccess, so a
            // callback that throws here would stop the broadcast.
            callback.onSuccess(true);
            manager.notifyAllObservers("onCustomerChangeSuccess");
        } else {
            callback.onFail(response.getMsg());
        }

    }
}
