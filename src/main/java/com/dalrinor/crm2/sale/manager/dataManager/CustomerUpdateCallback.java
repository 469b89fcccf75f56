/*
 * Completes a customer update: on success the caller gets the response data, refreshCustomer is
 * called for the customer_id of the original request with true, and observers receive
 * onCustomerChangeSuccess.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.request.CustomerUpdateRequest;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerUpdateCallback extends HttpCallBack<HttpResponse<Object>> {

    final ResultCallBack callback;
    final CustomerDataManager customerManager;
    /**
     * Kept to supply customer_id for the refresh after a successful response.
     */
    final CustomerUpdateRequest request;

    CustomerUpdateCallback(CustomerDataManager customerManager, ResultCallBack callBack, CustomerUpdateRequest request) {
        this.customerManager = customerManager;
        this.callback = callBack;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // callback is not null-checked on either path.
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> value) {
        if (value.isSuccess()) {
            callback.onSuccess(value.getData());
            customerManager.refreshCustomer(request.customer_id, true);
            customerManager.notifyAllObservers("onCustomerChangeSuccess");
        } else {
            callback.onFail(value.getMsg());
        }
    }
}
