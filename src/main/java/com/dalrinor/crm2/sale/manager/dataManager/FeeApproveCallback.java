/*
 * Handles the reply to a fee approval request. On success the optional callback gets the response
 * data first, and then the manager notifies observers with "onFeeApproveChange". A failed response
 * passes the server message to onFail. Transport errors are turned into text by
 * HttpCallBack.errorMessage rather than read from the raw exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeApproveCallback extends HttpCallBack<HttpResponse<Object>> {
    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeApproveCallback(FeeDataManager feeDataManager, ResultCallBack resultCallBack) {
        this.manager = feeDataManager;
        this.callback = resultCallBack;
    }

    @Override
    public void onError(Call call, final Exception e) {
        super.onError(call, e);
        if (callback != null) callback.onFail(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if(callback != null) callback.onSuccess(response.getData());
            this.manager.notifyAllObservers("onFeeApproveChange");
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
