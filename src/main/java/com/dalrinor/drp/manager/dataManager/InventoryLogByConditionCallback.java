/*
 * Forwards the result of a conditional inventory log query to a Callback2, passing the data on
 * success and otherwise the server message or the exception message. Nothing is stored locally.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;

import okhttp3.Call;

class InventoryLogByConditionCallback extends HttpCallBack<HttpResponse<DRPInventoryLogByCondition>> {
    final InventoryManager manager;
    final Callback2 callback;

    InventoryLogByConditionCallback(InventoryManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // This runs after the base class has handled the failed call, and unlike the log query
        // handler it shows no toast.
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<DRPInventoryLogByCondition> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
