/*
 * Delivers a list of CustomerListModel items to a DMListener rather than a ResultCallBack. Success
 * maps to onFinish with the response data. Unsuccessful responses and transport errors both map to
 * onError with a message. The listener is optional, and when it is null every outcome is dropped
 * silently.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;

import java.util.List;

import okhttp3.Call;

class CustomerListCallback3 extends HttpCallBack<HttpResponse<List<CustomerListModel>>> {

    final CustomerDataManager manager;
    final DMListener listener;

    CustomerListCallback3(CustomerDataManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(this.listener != null) {
            this.listener.onError(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<List<CustomerListModel>> response) {
        // The data list goes to onFinish as it is, so an empty list still counts as success.
        if(response.isSuccess()) {
            if(this.listener != null) {
                this.listener.onFinish(response.getData());
            }
        } else {
            if(this.listener != null) {
                this.listener.onError(response.getMsg());
            }
        }
    }
}
