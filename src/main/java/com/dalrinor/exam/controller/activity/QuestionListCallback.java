/*
 * Merges one page of questions into ExamQuestionChooseActivity. Page 1 replaces the list and
 * toggles the empty view, while later pages append. It then stores the reply's identity in examId
 * and refreshes the chosen-value display.
 */
package com.dalrinor.exam.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamQuestionListBean;
import com.dalrinor.foundation.utils.ToastUtils;

class QuestionListCallback implements HttpInterface<ExamQuestionListBean> {
    final ExamQuestionChooseActivity activity;

    QuestionListCallback(ExamQuestionChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamQuestionListBean bean) {
        // The list is cleared only on page 1, so load-more keeps earlier pages, and an empty later
        // page leaves both the list and the empty view unchanged.
        if (activity.page == 1) {
            activity.questions.clear();
            if (bean.getList().size() > 0) {
                activity.questions.addAll(bean.getList());
                activity.empty.setVisibility(View.GONE);
            } else {
                activity.empty.setVisibility(View.VISIBLE);
            }
            activity.overScrollLayout.finishRefresh();
        } else {
            if (bean.getList().size() > 0) {
                activity.questions.addAll(bean.getList());
            }
            activity.overScrollLayout.finishLoadMore();
        }
        // The identity from every reply is stored, so after page 2 loads, examId holds page 2's
        // identity.
        activity.examId = bean.getIdentity();
        activity.updateChooseValue();
    }

    @Override
    public void onFail(String s) {
        // Both refresh and load-more are finished because a failure does not show which of the two
        // was in progress.
        activity.overScrollLayout.finishRefresh();
        activity.overScrollLayout.finishLoadMore();
        ToastUtils.showToast(s);
    }
}
