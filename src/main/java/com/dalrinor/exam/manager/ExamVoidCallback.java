/*
 * Handles the response that voids an exam. It keeps the exam id given at construction and passes
 * it along with the EXAM_VOID broadcast after a successful call. On failure or network error only
 * the caller's onFail runs, with the server or exception message.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;

class ExamVoidCallback extends HttpCallBack<HttpResponse> {

    final ExamManager manager;
    final HttpInterface callback;
    /**
     * Recorded at construction because the response itself is not read for an id; observers learn
     * which exam was voided from this value.
     */
    final long examId;

    ExamVoidCallback(ExamManager manager, HttpInterface callback, long examId) {
        this.manager = manager;
        this.callback = callback;
        this.examId = examId;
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
            // Sent after the caller's callback, with examId as the extra argument to
            // notifyAllObservers.
            manager.notifyAllObservers(ExamVoidInterface.EXAM_VOID, examId);
        } else {
            callback.onFail(response.getMsg());
        }
    }
}
