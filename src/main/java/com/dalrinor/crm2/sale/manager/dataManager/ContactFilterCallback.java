/*
 * Relays the result of a contact filter list request to an optional ResultCallBack. It passes the
 * ContactFilterListBean on success and the server or exception message on failure; nothing is
 * cached or stored.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class ContactFilterCallback extends HttpCallBack<HttpResponse<ContactFilterListBean>> {
    final RecycleDataManager filterManager;
    final ResultCallBack callback;

    ContactFilterCallback(RecycleDataManager filterManager, ResultCallBack callback) {
        this.filterManager = filterManager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        // When the callback is null, errors are dropped after the base class handles them.
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<ContactFilterListBean> listBeanHttpResponse) {
        // Success is decided by isSuccess, unlike the chance callbacks, which test for code 0.
        if (listBeanHttpResponse.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(listBeanHttpResponse.getData());
            }
        } else {
            if (callback != null) {
                callback.onFail(listBeanHttpResponse.getMsg());
            }
        }
    }
}
