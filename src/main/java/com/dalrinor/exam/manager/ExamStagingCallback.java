/*
 * Handles the response that stages an exam. On success the data goes to the caller, then
 * EXAM_STAING_SUCCESS is broadcast to the manager's observers. On failure or network error the
 * caller's onFail gets the server or exception message.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

class ExamStagingCallback extends HttpCallBack<HttpResponse> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamStagingCallback(ExamManager manager, HttpInterface callback) {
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
            // Only reached on success, after the caller's callback has run.
            manager.notifyAllObservers(ExamStaingInterface.EXAM_STAING_SUCCESS);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
