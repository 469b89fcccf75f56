/*
 * Passes a CustomerExtend reply to a DMListener for CustomerDataManager. When isSuccess holds,
 * onFinish gets the data. A failed reply sends the server message to onError, and a network
 * failure sends the exception message there.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;

import okhttp3.Call;

class CustomerExtendCallback extends HttpCallBack<HttpResponse<CustomerExtend>> {
    final CustomerDataManager customerManager;
    /**
     * The listener is required, because it is called with no null check on every path.
     */
    final DMListener listener;

    CustomerExtendCallback(CustomerDataManager customerManager, DMListener listener) {
        this.customerManager = customerManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        this.listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<CustomerExtend> response) {
        if (response.isSuccess()) {
            this.listener.onFinish(response.getData());
        } else {
            this.listener.onError(response.getMsg());
        }
    }
}
