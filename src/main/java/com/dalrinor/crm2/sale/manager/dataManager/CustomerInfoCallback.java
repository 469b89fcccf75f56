/*
 * Delivers a CustomerCommonInfo from an HTTP response to a ResultCallBack, unwrapped on success
 * and as the server message on failure.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.CustomerCommonInfo;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class CustomerInfoCallback extends HttpCallBack<HttpResponse<CustomerCommonInfo>> {

    final CustomerDataManager manager;
    final ResultCallBack callback;

    CustomerInfoCallback(CustomerDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception error) {
        super.onError(call, error);
        // Unlike the sibling callbacks, this one takes the failure text from
        // HttpCallBack.errorMessage rather than from the exception's own message.
        callback.onFail(HttpCallBack.errorMessage(error));
    }

    @Override
    public void onResponse(HttpResponse<CustomerCommonInfo> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
