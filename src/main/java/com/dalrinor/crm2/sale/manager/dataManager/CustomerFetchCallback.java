/*
 * Fetches a single customer and reports it to a DMListener through onFinish. The listener gets the
 * DBCustomer on success and null on a failed response or a network error, so it must treat null as
 * failure.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;

import okhttp3.Call;

class CustomerFetchCallback extends HttpCallBack<HttpResponse<DBCustomer>> {
    final CustomerDataManager customerManager;
    final DMListener listener;

    CustomerFetchCallback(CustomerDataManager customerManager, DMListener listener) {
        this.customerManager = customerManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        // Unlike the other callbacks, this one has no null check, so the listener must not be
        // null.
        listener.onFinish(null);
    }

    @Override
    public void onResponse(HttpResponse<DBCustomer> value) {
        if (value.isSuccess()) {
            DBCustomer actual = value.getData();
            listener.onFinish(actual);
        } else {
            listener.onFinish(null);
        }
    }
}
