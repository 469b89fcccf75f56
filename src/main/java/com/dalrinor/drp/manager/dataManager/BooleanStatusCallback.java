/*
 * Reports an HTTP call's success flag to an Action1 callback and toasts the exception text or the
 * server message on failure.
 */
package com.dalrinor.drp.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

import rx.functions.Action1;

class BooleanStatusCallback extends HttpCallBack<HttpResponse> {

    final SalesDataManager manager;
    final Action1 callback;

    BooleanStatusCallback(SalesDataManager manager, Action1 callback) {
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
        // The boolean is delivered first, and only a false result also toasts the server message.
        // onError skips the callback entirely and just toasts the exception text.
        callback.call(data.isSuccess());
        if (!data.isSuccess()) {
            ToastUtils.showToast(data.getMsg());
        }
    }
}
