/*
 * Relays a customer-id lookup reply to a DMListener. On success the CustomerIdBean goes through
 * onFinish. A failed response or a network error reaches onError as a message, with nothing stored
 * locally.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerIdBean;

import okhttp3.Call;

class CustomerIdCallback extends HttpCallBack<HttpResponse<CustomerIdBean>> {

    final CustomerDataManager manager;
    final DMListener listener;

    CustomerIdCallback(CustomerDataManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // HttpCallBack.errorMessage converts the exception, so the listener always gets text
        // instead of an exception object.
        if (listener != null) listener.onError(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<CustomerIdBean> response) {
        if (response.isSuccess()) {
            if (listener != null) listener.onFinish(response.getData());
        } else {
            if (listener != null) listener.onError(response.getMsg());
        }
    }
}
