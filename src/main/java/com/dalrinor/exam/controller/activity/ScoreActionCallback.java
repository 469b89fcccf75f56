/*
 * After an action on ExamScoreActivity succeeds, clears the custom item views and reloads the
 * records behind a visible refresh indicator; a failure only toasts the message.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class ScoreActionCallback implements HttpInterface {
    final ExamScoreActivity activity;

    ScoreActionCallback(ExamScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        activity.getCustomItemsView().removeAllViews();
        // startRefresh shows the indicator that ScoreDetailCallback later closes with
        // finishRefresh.
        activity.overScrollLayout.startRefresh();
        activity.loadRecords();
    }

    @Override
    public void onFail(String s) {
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }
}
