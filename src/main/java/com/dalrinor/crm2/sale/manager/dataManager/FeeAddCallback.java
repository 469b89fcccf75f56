/*
 * Reports the result of adding a fee to an optional ResultCallBack. After a successful add, it
 * notifies the fee manager's observers through "onFeeChange" with FeeChangeListener.Type.Add.
 * Transport errors are turned into text by the inherited errorMessage helper rather than by the
 * raw exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeAddCallback extends HttpCallBack<HttpResponse<Object>> {

    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeAddCallback(FeeDataManager manager, ResultCallBack callback) {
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
            // Observers are notified even when no callback was given, and only after the caller
            // has been answered.
            manager.notifyAllObservers("onFeeChange", FeeChangeListener.Type.Add);
        } else {
            if(callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
