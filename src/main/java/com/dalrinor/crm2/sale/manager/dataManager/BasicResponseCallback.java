/*
 * Adapts a BasicResponse HTTP call to an HttpInterface listener. A successful response reports
 * onSuccess with null, while a failed response or a transport error reports onFail with the server
 * message or the exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.entity.BasicResponse;

import okhttp3.Call;

class BasicResponseCallback extends HttpCallBack<BasicResponse> {
    final SaleFilterManager filterManager;
    final HttpInterface listener;

    BasicResponseCallback(SaleFilterManager filterManager, HttpInterface listener) {
        this.filterManager = filterManager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception exception) {
        // Base error handling runs first, then the listener is told of the failure.
        super.onError(call, exception);
        listener.onFail(exception.getMessage());
    }

    @Override
    public void onResponse(BasicResponse res) {
        if (res.isSuccess()) {
            listener.onSuccess(null);
        } else {
            listener.onFail(res.getMsg());
        }
    }
}
