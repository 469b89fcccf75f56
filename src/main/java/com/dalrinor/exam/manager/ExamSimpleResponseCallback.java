/*
 * Generic handler for exam requests whose raw HttpResponse only needs passing back. Success gives
 * the caller the data, a failure gives the server message, and a network error gives the exception
 * message. No observer event is sent.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

class ExamSimpleResponseCallback extends HttpCallBack<HttpResponse> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamSimpleResponseCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
