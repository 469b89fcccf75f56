/*
 * Handles the reply to a store-add request. On success it calls fetchStoreIncrease with no
 * callback, broadcasts onStoreChange with type ADD and gives the caller a fixed success message. A
 * failed reply sends the server message to onMessage, and a transport error sends HttpCallBack's
 * formatted exception text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPStoreOperateListener;

import okhttp3.Call;

class StoreAddCallback extends HttpCallBack<HttpResponse<Object>> {
    final InventoryManager manager;
    final Callback2 callback;

    StoreAddCallback(InventoryManager manager, Callback2 callback) {
        this.manager = manager;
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
            // The ADD event carries no store id, unlike the edit and delete events.
            manager.notifyAllObservers("onStoreChange", DRPStoreOperateListener.Type.ADD);
            callback.onResult("仓库添加成功");
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
