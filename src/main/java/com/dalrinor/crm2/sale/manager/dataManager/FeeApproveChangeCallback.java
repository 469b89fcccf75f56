/*
 * Reports the result of a fee approval change to an optional ResultCallBack. On success it also
 * fires "onFeeApproveChange" on the fee manager's observers, with no extra argument. A failed
 * response or a transport error only reaches the callback, carrying either the server message or
 * the text from errorMessage(e).
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeApproveChangeCallback extends HttpCallBack<HttpResponse<Object>> {

    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeApproveChangeCallback(FeeDataManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if(callback != null) {
            callback.onFail(errorMessage(e));
        }
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            if(callback != null) {
                callback.onSuccess(response.getData());
            }
            // The notification goes out after the caller's onSuccess, whether or not a callback
            // was given.
            manager.notifyAllObservers("onFeeApproveChange");
        } else {
            if(callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
