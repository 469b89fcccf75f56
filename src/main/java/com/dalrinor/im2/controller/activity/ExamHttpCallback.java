/*
 * Handles the reply to an exam request from NotifyPermissionActivity, and both outcomes first hide
 * loading and reset state. Success opens ExamingWebActivity with msg's id as exam_id and finishes
 * the activity. Failure shows the error in a tip dialog whose button closes it and finishes the
 * activity.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.controller.activity.ExamingWebActivity;
import com.dalrinor.exam.dialog.ExamTipDialog;
import com.dalrinor.im2.model.bean.HRSalaryMessage;

class ExamHttpCallback implements HttpInterface {
    final NotifyPermissionActivity activity;
    final HRSalaryMessage msg;

    ExamHttpCallback(NotifyPermissionActivity activity, HRSalaryMessage msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        activity.resetState();

        ExamTipDialog examTipDialog = new ExamTipDialog(activity);
        examTipDialog.setTip(error);
        // Outside touches are ignored, which leaves the button as the path that also finishes the
        // activity.
        examTipDialog.setCanceledOnTouchOutside(false);
        examTipDialog.knowButton.setOnClickListener(view -> {
            examTipDialog.dismiss();
            activity.finish();
        });
        examTipDialog.show();
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissLoading();
        activity.resetState();

        Intent intent = new Intent(activity, ExamingWebActivity.class);
        intent.putExtra("exam_id", String.valueOf(msg.id));//测评id
        intent.putExtra("title", "考试");
        activity.startActivity(intent);
        activity.finish();
    }
}
