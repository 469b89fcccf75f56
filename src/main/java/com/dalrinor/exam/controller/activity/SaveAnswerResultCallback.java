/*
 * Completes the staging step begun by ExamSaveAnswerCallback and reaches the activity through that
 * owner. Success toasts a saved notice and closes the screen. Failure shows the message and, once
 * acknowledged, signals the exam end and closes.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.exam.dialog.ExamTipDialog;

class SaveAnswerResultCallback implements HttpInterface {
    final ExamSaveAnswerCallback owner;

    SaveAnswerResultCallback(ExamSaveAnswerCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        owner.activity.dismissLoading();
        ToastUtils.showToast("暂存考试成功");
        owner.activity.finish();
    }

    @Override
    public void onFail(String s) {
        owner.activity.dismissLoading();
        ExamTipDialog dialog = new ExamTipDialog(owner.activity);
        dialog.setTip(s);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The activity finishes only after the button is tapped, so the error stays on screen
        // until then.
        dialog.knowButton.setOnClickListener(view -> {
            ExamManager.getInstance().notifyExamEnd(0L);
            dialog.dismiss();
            owner.activity.finish();
        });
    }
}
