/*
 * Handles the exam-detail reply when the user leaves partway through an exam. If the answer
 * payload holds at least one answered question, it stages the exam through ExamManager and lets
 * SaveAnswerResultCallback handle the staging result. Otherwise it just closes the activity.
 */
package com.dalrinor.exam.controller.activity;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;
import java.util.Map;

class ExamSaveAnswerCallback implements HttpInterface<ExamDetailBean> {
    final ExamingWebActivity activity;
    final String answer;

    ExamSaveAnswerCallback(ExamingWebActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onSuccess(ExamDetailBean bean) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(answer)) {
            JsonObject jsonObject = new JsonParser().parse(answer).getAsJsonObject();
            String userAnswerJson = jsonObject.get("user_answer").toString();
            Map<Integer, List<Integer>> finalAnswer = (Map<Integer, List<Integer>>) JSONUtils.fromJson(userAnswerJson, new SavedAnswerTypeToken(this).getType());
            // Staging runs only when the decoded map has at least one key; an empty map or a null
            // result closes the screen without saving.
            if (finalAnswer != null && finalAnswer.size() > 0) {
                // Loading is shown again because it was dismissed at the top of this method;
                // SaveAnswerResultCallback dismisses it when staging ends.
                activity.showLoading();
                // The activity keeps examId as a string, so it is parsed to a long here.
                ExamManager.getInstance().stageExam(Long.valueOf(activity.examId), answer, new SaveAnswerResultCallback(this));
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
