/*
 * Handles the exam-submission response. On success the caller gets the ExamSubmitBean data, then
 * EXAM_SUBMIT_SUCCESS is broadcast to the manager's observers so other screens can react. On a
 * failed response the caller gets the server message, and on a network error the exception
 * message.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamSubmitBean;

class ExamSubmitCallback extends HttpCallBack<HttpResponse<ExamSubmitBean>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamSubmitCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ExamSubmitBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
            // The broadcast comes after the caller's callback and is skipped on any failure.
            manager.notifyAllObservers(ExamSubmitInterface.EXAM_SUBMIT_SUCCESS);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
