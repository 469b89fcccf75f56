/*
 * Handles the reply to a store-delete request, kept with the request so the deleted id can go out
 * with the event. On success it calls fetchStoreIncrease with no callback, broadcasts
 * onStoreChange with type DELETE and the request's id, and hands the caller a fixed success
 * message. Otherwise onMessage gets the server message, or HttpCallBack's formatted exception text
 * for a transport error.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPStoreOperateListener;
import com.dalrinor.drp.model.request.DRPStoreDeleteRequest;

import okhttp3.Call;

class StoreDeleteCallback extends HttpCallBack<HttpResponse<Object>> {
    final InventoryManager manager;
    final DRPStoreDeleteRequest request;
    final Callback2 callback;

    StoreDeleteCallback(InventoryManager manager, DRPStoreDeleteRequest request, Callback2 callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(HttpCallBack.errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccessWithDataNull()) {
            manager.fetchStoreIncrease(null);
            manager.notifyAllObservers("onStoreChange", DRPStoreOperateListener.Type.DELETE, request.getId());
            callback.onResult("仓库删除成功");
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
