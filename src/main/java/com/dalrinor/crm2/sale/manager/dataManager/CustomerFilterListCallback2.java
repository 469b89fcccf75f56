/*
 * Passes a customer filter-list reply straight to a ResultCallBack, with no caching or observer
 * broadcast. Success delivers the CustomerFilterListBean, a failed response delivers the server
 * message, and a network error delivers the exception's own message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerFilterListCallback2 extends HttpCallBack<HttpResponse<CustomerFilterListBean>> {

    final RecycleDataManager manager;
    final ResultCallBack callback;

    CustomerFilterListCallback2(RecycleDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // This uses e.getMessage() directly, which can be null, unlike the callbacks that go
        // through HttpCallBack.errorMessage.
        if (callback != null) callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<CustomerFilterListBean> response) {
        if (response.isSuccess()) {
            if (callback != null) callback.onSuccess(response.getData());
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
