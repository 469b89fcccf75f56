/*
 * Turns the HTTP result of a customer change into a ResultCallBack answer and, on success, sends
 * onCustomerChangeSuccess to the customer manager's observers.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerChangeCallback2 extends HttpCallBack<HttpResponse<DBCustomer>> {

    final ResultCallBack callback;
    final CustomerDataManager customerManager;

    CustomerChangeCallback2(CustomerDataManager customerManager, ResultCallBack callBack) {
        this.customerManager = customerManager;
        this.callback = callBack;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }


    @Override
    public void onResponse(HttpResponse<DBCustomer> value) {
        // The caller is answered before observers are notified. callback is used without a null
        // check in both onError and onResponse, so it must be non-null.
        if (value.isSuccess()) {
            callback.onSuccess(value.getData());
            customerManager.notifyAllObservers("onCustomerChangeSuccess");
        } else {
            callback.onFail(value.getMsg());
        }
    }
}
