/*
 * Feeds a customer list response to an optional DMListener: onFinish receives the unwrapped list
 * on success, and onError receives the server message on failure or the exception message on
 * transport errors.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;

import java.util.List;

import okhttp3.Call;

class CustomerListCallback extends HttpCallBack<HttpResponse<List<CustomerListModel>>> {

    final BizChanceDataManager manager;
    final DMListener listener;

    CustomerListCallback(BizChanceDataManager manager, DMListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        // A null listener is allowed; every branch checks it, so results are then dropped.
        if (listener != null) {
            listener.onError(error.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<List<CustomerListModel>> response) {
        if (response.isSuccess()) {
            if (listener != null) {
                listener.onFinish(response.getData());
            }
        } else {
            if (listener != null) {
                listener.onError(response.getMsg());
            }
        }
    }
}
