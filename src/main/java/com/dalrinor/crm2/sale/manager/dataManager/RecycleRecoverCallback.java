/*
 * Reports the result of recovering recycled data. A response passing isSuccessWithDataNull gives
 * the caller the server message, and anything else is reported through onFail. Network errors pass
 * the exception message.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class RecycleRecoverCallback extends HttpCallBack<HttpResponse> {

    final RecycleDataManager manager;
    final ResultCallBack callback;
    final boolean notifyObservers;

    RecycleRecoverCallback(RecycleDataManager manager, ResultCallBack callback, boolean notifyObservers) {
        this.manager = manager;
        this.callback = callback;
        this.notifyObservers = notifyObservers;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (callback != null)
            callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccessWithDataNull()) {
            if (callback != null) callback.onSuccess(response.getMsg());
            // Observers hear onRecycleDataRecover only when the creator set notifyObservers, and
            // only after the caller has been answered.
            if (notifyObservers) manager.notifyAllObservers("onRecycleDataRecover");
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
