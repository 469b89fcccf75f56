/*
 * Forwards an exam's user list to the caller. Success passes the ExamUserListBean data, a failed
 * response passes the server message, and a network error passes the exception message. No
 * observer event is sent, so only the requesting caller sees the result.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamUserListBean;

class ExamUserListCallback extends HttpCallBack<HttpResponse<ExamUserListBean>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamUserListCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<ExamUserListBean> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
