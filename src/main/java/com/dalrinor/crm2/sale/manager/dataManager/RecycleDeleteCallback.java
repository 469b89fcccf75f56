/*
 * Reports the result of deleting recycled data. Success is judged by isSuccessWithDataNull, and
 * the caller receives the server message rather than data. Observers can optionally be told about
 * the deletion.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import okhttp3.Call;

class RecycleDeleteCallback extends HttpCallBack<HttpResponse> {

    final RecycleDataManager manager;
    final ResultCallBack callback;
    final boolean notifyObservers;

    RecycleDeleteCallback(RecycleDataManager manager, ResultCallBack callback, boolean notifyObservers) {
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
            // The notifyObservers flag, fixed at construction, decides whether onRecycleDataDelete
            // is broadcast. When it is, the broadcast fires after the caller's callback.
            if (notifyObservers) manager.notifyAllObservers("onRecycleDataDelete");
        } else {
            if (callback != null) callback.onFail(response.getMsg());
        }
    }
}
