/*
 * Handles the reply to a request that starts an exam. On success it opens ExamingWebActivity with
 * the exam id and title; on failure it shows the server message in a tip dialog. In both cases the
 * optional Action1 receives whether the start succeeded.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.exam.dialog.ExamTipDialog;

import rx.functions.Action1;

final class ExamStartCallback implements HttpInterface {
    final BasicActivity activity;
    final long examId;
    final String title;
    final Action1 callback;

    ExamStartCallback(BasicActivity activity, long examId, String title, Action1 callback) {
        this.activity = activity;
        this.examId = examId;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        final ExamTipDialog dialog = new ExamTipDialog(activity);
        dialog.setTip(s);
        dialog.show();
        dialog.knowButton.setOnClickListener(view -> dialog.dismiss());
        if (callback != null) {
            callback.call(false);
        }
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        Intent intent = new Intent(activity, ExamingWebActivity.class);
        // The long exam id is put into the intent as a String extra.
        intent.putExtra("exam_id", String.valueOf(examId));
        intent.putExtra("title", title);
        activity.startActivity(intent);
        if (callback != null) {
            // The callback gets true only after the exam screen has been started.
            callback.call(true);
        }
    }
}
