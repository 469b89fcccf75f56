/*
 * Handles the reply to a store-edit request, holding the request so its id can go out with the
 * change event. Success calls fetchStoreIncrease with no callback, broadcasts onStoreChange with
 * type EDIT and that id, then gives the caller a fixed success message. A failed reply sends the
 * server message to onMessage, and a transport error sends HttpCallBack's formatted exception
 * text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPStoreOperateListener;
import com.dalrinor.drp.model.request.DRPStoreUpdateRequest;

import okhttp3.Call;

class StoreEditCallback extends HttpCallBack<HttpResponse<Object>> {
    final InventoryManager manager;
    final DRPStoreUpdateRequest request;
    final Callback2 callback;

    StoreEditCallback(InventoryManager manager, DRPStoreUpdateRequest request, Callback2 callback) {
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
            manager.notifyAllObservers("onStoreChange", DRPStoreOperateListener.Type.EDIT, request.getId());
            callback.onResult("仓库编辑成功");
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
