/*
 * Delivers the exam-list response to the caller. Unlike the other exam callbacks, it posts both
 * the success and the failure result through the manager's handler, so the caller hears back on
 * that handler's thread. Network errors still go straight to onFail without posting.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamListBean;

class ExamListCallback extends HttpCallBack<HttpResponse<ExamListBean>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamListCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(final HttpResponse<ExamListBean> response) {
        // isSuccess is also checked inside the posted task, so the caller's onSuccess or onFail
        // always runs on the handler thread.
        manager.handler.post(() -> {
            if (response.isSuccess()) {
                callback.onSuccess(response.getData());
            } else {
                callback.onFail(response.getMsg());
            }
        });
    }
}
