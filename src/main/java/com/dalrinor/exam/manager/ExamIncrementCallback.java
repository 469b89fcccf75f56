/*
 * Syncs local exams with the server's incremental changes. If the response's max_identity is above
 * the stored "exam_increment_identity", the DB writes run on the manager executor. Then, on the
 * manager handler, the caller gets the full local list from getDbExams, the new identity is saved
 * and observers are notified. Otherwise nothing is written and the caller receives the current
 * local list.
 */
package com.dalrinor.exam.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.model.bean.IncrementBean;
import com.dalrinor.exam.model.db.bean.DBExam;
import com.dalrinor.exam.util.ExamPrefs;

class ExamIncrementCallback extends HttpCallBack<HttpResponse<IncrementBean<DBExam>>> {

    final ExamManager manager;
    final HttpInterface callback;

    ExamIncrementCallback(ExamManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(final HttpResponse<IncrementBean<DBExam>> response) {
        if (response.isSuccess()) {
            // For example, with 120 stored, a response of 150 applies its changes, while a
            // response of 120 or less is treated as already applied.
            if (response.getData().max_identity > ExamPrefs.getLong("exam_increment_identity")) {
                manager.executor.submit(() -> {
                    if (!ListUtils.isEmpty(response.getData().insert)) {
                        // Inserted and updated rows both use insertOrReplaceInTx, so a row the
                        // device already has is overwritten rather than rejected. Each of the
                        // three calls is its own transaction, not one shared transaction.
                        manager.getDaoSession().getDBExamDao().insertOrReplaceInTx(response.getData().insert);
                    }
                    if (!ListUtils.isEmpty(response.getData().update)) {
                        manager.getDaoSession().getDBExamDao().insertOrReplaceInTx(response.getData().update);
                    }
                    if (!ListUtils.isEmpty(response.getData().delete)) {
                        manager.getDaoSession().getDBExamDao().deleteByKeyInTx(response.getData().delete);
                    }
                    // Posted to the handler only after all writes have finished, so the list
                    // handed back includes them. If a write throws, nothing is posted and the
                    // identity stays as it was, so the same changes are requested again next time.
                    manager.handler.post(() -> {
                        if (callback != null) {
                            callback.onSuccess(manager.getDbExams());
                        }
                        // The identity is saved after the callback has run and before observers
                        // are notified.
                        ExamPrefs.putLong("exam_increment_identity", response.getData().max_identity);
                        manager.notifyAllObservers(ExamIncrementInterface.ONEXAM_INCREMENT_SUCCESS);
                    });
                });
            } else {
                if (callback != null) {
                    // No sync work is queued here, so the local list is read straight away on the
                    // thread that delivered the response.
                    callback.onSuccess(manager.getDbExams());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(response.getMsg());
            }
        }
    }
}
