/*
 * Completes a receive edit by passing the returned bean to the callback and announcing an EDIT
 * change for the edited record's id. Failures go back as a message.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.drp.model.request.DRPReceiveEditRequest;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ReceiveEditCallback extends HttpCallBack<HttpResponse<DRPReceiveBean>> {

    final ReceiveManager manager;
    final Callback2<DRPReceiveBean> callback;
    final DRPReceiveEditRequest request;

    ReceiveEditCallback(ReceiveManager manager, Callback2<DRPReceiveBean> callback, DRPReceiveEditRequest request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<DRPReceiveBean> response) {
        // isSuccessWithDataNull lets an edit succeed with an empty body, in which case onResult
        // receives null.
        if (response.isSuccessWithDataNull()) {
            callback.onResult(response.getData());
            // The notification uses the id from the stored edit request; observers run after the
            // caller's onResult.
            manager.notifyAllObservers("onReceiveChange", DRPReceiveOperateListener.Type.EDIT, request.getId());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
