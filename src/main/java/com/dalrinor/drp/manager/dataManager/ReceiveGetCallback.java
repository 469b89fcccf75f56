/*
 * Forwards the receive-record lookup reply to a Callback2: the bean on success, the server message
 * on failure, or the errorMessage text on a transport error. No observers are notified.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.drp.model.bean.DRPReceiveBean;
import com.dalrinor.common.callback2.Callback2;

import okhttp3.Call;

class ReceiveGetCallback extends HttpCallBack<HttpResponse<DRPReceiveBean>> {

    final ReceiveManager manager;
    final Callback2<DRPReceiveBean> callback;

    ReceiveGetCallback(ReceiveManager manager, Callback2<DRPReceiveBean> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        callback.onMessage(errorMessage(e));
    }

    @Override
    public void onResponse(HttpResponse<DRPReceiveBean> response) {
        if (response.isSuccess()) {
            callback.onResult(response.getData());
        } else {
            callback.onMessage(response.getMsg());
        }
    }
}
