/*
 * Handles a customer-changing request: code 0 counts as success, notifies every observer of the
 * manager with ON_CUSTOMER_CHANGE_SUCCESS, and then passes the whole response, not its data, to
 * the callback; other codes report the server message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeCallback extends HttpCallBack<HttpResponse<Object>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerChangeCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        // The raw exception message is reported and may be null.
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.getCode() == 0) {
            manager.notifyAllObservers(CustomerChangeListener.ON_CUSTOMER_CHANGE_SUCCESS);
            callback.onSuccess(response);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
