/*
 * Handles the reply to submitting an exam. On success it opens ExamResultActivity with the
 * returned bean and finishes the exam screen. When the activity's pendingAction is 3, it first
 * shows a non-cancelable notice. On failure it shows the error, and once the error is acknowledged
 * it signals the exam end through ExamManager and closes the screen.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.responsebean.ExamSubmitBean;
import com.dalrinor.exam.dialog.ExamTipDialog;

class ExamSubmitCallback implements HttpInterface<ExamSubmitBean> {
    final ExamingWebActivity activity;

    ExamSubmitCallback(ExamingWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamSubmitBean bean) {
        activity.dismissLoading();
        // A pendingAction of 3 shows the notice first; any other value goes straight to the
        // results.
        if (activity.pendingAction == 3) {
            final ExamTipDialog dialog = new ExamTipDialog(activity);
            dialog.setTip("当前考试已提交！");
            // Both cancel paths are disabled, so the button is the only way out, and tapping it
            // always opens the results and finishes this screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.knowButton.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent2 = new Intent(activity, ExamResultActivity.class);
                intent2.putExtra("data", bean);
                activity.startActivity(intent2);
                activity.finish();
            });
            dialog.show();
        } else {
            Intent intent = new Intent(activity, ExamResultActivity.class);
            intent.putExtra("data", bean);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        final ExamTipDialog dialog = new ExamTipDialog(activity);
        dialog.setTip(s);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.knowButton.setOnClickListener(view -> {
            // The end signal carries 0L here, as it does in SaveAnswerResultCallback, and the
            // screen closes only when the button is tapped.
            ExamManager.getInstance().notifyExamEnd(0L);
            dialog.dismiss();
            activity.finish();
        });
    }
}
