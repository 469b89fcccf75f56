/*
 * Reduces an HTTP request's outcome to one boolean for an Action1 callback. It also shows a toast
 * with the error or server message when the request fails.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

import rx.functions.Action1;

class BooleanResultCallback extends HttpCallBack<HttpResponse> {

    final SalesDataManager manager;
    final Action1 callback;

    BooleanResultCallback(SalesDataManager manager, Action1 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse data) {
        // The callback gets the server's success flag before any toast appears. onError never
        // calls it, so a transport failure produces only a toast.
        callback.call(data.isSuccess());
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.getMsg());
        }
    }
}
