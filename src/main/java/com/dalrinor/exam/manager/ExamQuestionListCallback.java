/*
 * Forwards the question-list response to the caller. Success passes the ExamQuestionListBean, a
 * failed response passes the server message, and a network error passes the exception message. No
 * observers are notified.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamQuestionListBean;

class ExamQuestionListCallback extends HttpCallBack<HttpResponse<ExamQuestionListBean>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamQuestionListCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ExamQuestionListBean> response) {
        if (response.isSuccess()) {
            // The whole data payload is handed over as-is; the caller does any unpacking of the
            // question list.
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
