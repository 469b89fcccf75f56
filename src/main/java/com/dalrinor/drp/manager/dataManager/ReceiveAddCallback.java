/*
 * Handles the reply to adding a receive record. The new DRPReceiveBean goes to the callback, and
 * observers get an ADD change. Errors reach the callback as text.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ReceiveAddCallback extends HttpCallBack<HttpResponse<DRPReceiveBean>> {

    final ReceiveManager manager;
    final Callback2<DRPReceiveBean> callback;

    ReceiveAddCallback(ReceiveManager manager, Callback2<DRPReceiveBean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        // The exception's text comes from the inherited errorMessage helper rather than from
        // e.getMessage as in the sales callbacks.
        callback.onMessage(errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<DRPReceiveBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
            // ADD notifications pass -1L as the record id, whereas EDIT and DELETE pass the id
            // from their request.
            manager.notifyAllObservers("onReceiveChange", DRPReceiveOperateListener.Type.ADD, -1L);
        } else {
            callback.onMessage(response.getMsg());
        }
    }

}
