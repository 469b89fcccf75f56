/*
 * Appends a fetched list of DBExam records to ExamQuestionBankActivity's bankList and refreshes
 * its adapter. The empty view is shown when the reply has no rows, and failures only show a toast.
 */
package com.dalrinor.exam.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.db.bean.DBExam;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class ExamQuestionBankCallback implements HttpInterface<List<DBExam>> {
    final ExamQuestionBankActivity activity;

    ExamQuestionBankCallback(ExamQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DBExam> mResult) {
        // Visibility is decided from this reply alone, not from the total size of bankList after
        // appending.
        if (mResult.size() == 0) {
            this.activity.empty.setVisibility(View.VISIBLE);
        } else {
            this.activity.empty.setVisibility(View.GONE);
        }
        this.activity.bankList.addAll(mResult);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
