/*
 * Handles the create-exam HTTP response. A network error passes the exception message to onFail,
 * and a failed response passes the server message. On success the response data goes to the caller
 * first, then EXAM_CREATE_SUCCESS is broadcast to the manager's observers.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

class ExamCreateCallback extends HttpCallBack<HttpResponse> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamCreateCallback(ExamManager manager, HttpInterface callback) {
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
            // Observers are told only on success, and only after the caller's own callback has
            // run.
            manager.notifyAllObservers(ExamCreateInterface.EXAM_CREATE_SUCCESS);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
