/*
 * Relays a customer lookup reply to a DMListener. A successful BasicResponse delivers its Customer
 * through onFinish. A failed response or a network error reaches onError as a message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.crm2.sale.model.bean.Customer;

import okhttp3.Call;

class CustomerCallback3 extends HttpCallBack<BasicResponse<Customer>> {

    final CustomerDataManager manager;
    final DMListener listener;

    CustomerCallback3(CustomerDataManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // HttpCallBack.errorMessage turns the exception into text, so the listener gets a string
        // rather than the exception.
        if (listener != null) listener.onError(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(BasicResponse<Customer> response) {
        if (response.isSuccess()) {
            if (listener != null) listener.onFinish(response.getData());
        } else {
            if (listener != null) listener.onError(response.getMsg());
        }
    }
}
