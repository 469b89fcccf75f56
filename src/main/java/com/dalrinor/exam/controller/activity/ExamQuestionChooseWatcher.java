/*
 * Re-runs ExamQuestionChooseActivity's question request on every text change. It writes the typed
 * text into the shared name condition and resets paging (examId 0, page 1) so results start from
 * the first page.
 */
package com.dalrinor.exam.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ExamQuestionChooseWatcher implements TextWatcher {
    final ExamQuestionChooseActivity activity;

    ExamQuestionChooseWatcher(ExamQuestionChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
        // nameCondition is updated in place rather than rebuilt, so it must exist before the first
        // keystroke.
        this.activity.nameCondition.setValue(chars.toString());
        this.activity.examId = 0L;
        this.activity.page = 1;
        this.activity.requestQuestions();
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }
}
