/*
 * Reports the result of editing a fee to an optional ResultCallBack. After success it notifies the
 * fee manager's observers through "onFeeChange" with FeeChangeListener.Type.Edit. FeeAddCallback
 * raises the same event with Type.Add. Errors only reach the callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class FeeEditCallback extends HttpCallBack<HttpResponse<Object>> {

    final FeeDataManager manager;
    final ResultCallBack callback;

    FeeEditCallback(FeeDataManager manager, ResultCallBack callback) {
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
            // The Type argument is the only thing that separates this notification from the one
            // sent after an add.
            manager.notifyAllObservers("onFeeChange", FeeChangeListener.Type.Edit);
        } else {
            if(callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
