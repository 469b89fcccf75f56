/*
 * Handles the exam-detail reply that comes back before an answer payload is submitted. If the
 * payload's user_answer map covers fewer questions than the paper holds, a confirmation dialog
 * appears before uploading; otherwise the answer uploads at once. An empty payload closes the
 * activity instead. Failure dismisses the loading state and toasts the message.
 */
package com.dalrinor.exam.controller.activity;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.exam.dialog.ExamSubmitDialog;

import java.util.List;
import java.util.Map;

class ExamDetailCheckCallback implements HttpInterface<ExamDetailBean> {
    final ExamingWebActivity activity;
    final String answer;

    ExamDetailCheckCallback(ExamingWebActivity activity, String answer) {
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public void onSuccess(ExamDetailBean bean) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(answer)) {
            JsonObject jsonObject = new JsonParser().parse(answer).getAsJsonObject();
            // The user_answer element is turned back into JSON text so JSONUtils can decode it
            // with the map type from ExamAnswerTypeToken.
            String userAnswerJson = jsonObject.get("user_answer").toString();
            Map<Integer, List<Integer>> finalAnswer = (Map<Integer, List<Integer>>) JSONUtils.fromJson(userAnswerJson, new ExamAnswerTypeToken(this).getType());
            // Map size counts answered questions. For example, 18 keys against a 20-question paper
            // opens the dialog, while 20 keys, or a null parse result, uploads directly.
            if (finalAnswer != null && finalAnswer.size() < bean.getPaper_info().getQuestion_number()) {
                ExamSubmitDialog dialog = new ExamSubmitDialog(activity);
                // The left button only closes the dialog and leaves the exam open; the right
                // button confirms and uploads the same raw answer string.
                dialog.getLeftButton().setOnClickListener(v -> dialog.dismiss());
                dialog.getRightButton().setOnClickListener(v -> {
                    dialog.dismiss();
                    activity.uploadResults(answer);
                });
                dialog.show();
            } else {
                activity.uploadResults(answer);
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
