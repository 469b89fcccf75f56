/*
 * Drives paging for ExamQuestionChooseActivity: pull-to-refresh resets to page 1, load-more
 * advances the page, and both then call requestQuestions.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class QuestionChooseRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ExamQuestionChooseActivity activity;

    QuestionChooseRefreshListener(ExamQuestionChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // QuestionListCallback overwrites examId from each reply, so a refresh clears it to start
        // from the beginning.
        activity.examId = 0L;
        activity.page = 1;
        activity.requestQuestions();
    }

    @Override
    public void onLoading() {
        activity.page += 1;
        activity.requestQuestions();
    }
}
