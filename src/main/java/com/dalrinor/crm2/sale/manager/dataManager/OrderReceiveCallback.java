/*
 * Delivers one OrderReceiveBean from an HTTP response to a ResultCallBack, unwrapped on success
 * and as the server message otherwise.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.OrderReceiveBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class OrderReceiveCallback extends HttpCallBack<HttpResponse<OrderReceiveBean>> {

    final OrderManager manager;
    final ResultCallBack callback;

    OrderReceiveCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        callback.onFail(error.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<OrderReceiveBean> response) {
        // isSuccess alone picks the branch; the callback is called without a null check, so it
        // must be supplied.
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
