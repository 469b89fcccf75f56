/*
 * Forwards the exam-detail response to the caller. Success passes the ExamDetailBean data, a
 * failed response passes the server message, and a network error passes the exception message.
 * Unlike the create, submit, staging and void callbacks, it broadcasts nothing to observers.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;

class ExamDetailCallback extends HttpCallBack<HttpResponse<ExamDetailBean>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamDetailCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ExamDetailBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
