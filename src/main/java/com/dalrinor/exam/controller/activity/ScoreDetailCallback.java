/*
 * Applies exam detail to ExamScoreActivity. It stores the bean and replaces the record list, then
 * on the UI thread it ends the refresh, animates the layout change, toggles the empty view and
 * binds the detail.
 */
package com.dalrinor.exam.controller.activity;

import android.support.transition.TransitionManager;
import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class ScoreDetailCallback implements HttpInterface<ExamDetailBean> {
    final ExamScoreActivity activity;

    ScoreDetailCallback(ExamScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamDetailBean bean) {
        // The detail and records fields are updated on the calling thread, before the UI work that
        // follows.
        activity.detail = bean;
        activity.records.clear();
        activity.records.addAll(bean.getExam_records());
        // runOnUiThread runs the view work immediately when called on the main thread and posts it
        // otherwise.
        activity.runOnUiThread(() -> {
            activity.overScrollLayout.finishRefresh();
            // The transition begins before the visibility changes so that they animate.
            TransitionManager.beginDelayedTransition(activity.contain);
            if (bean.getExam_records().size() == 0) {
                activity.empty.setVisibility(View.VISIBLE);
            } else {
                activity.empty.setVisibility(View.GONE);
            }
            activity.bindDetail(bean);
        });
    }

    @Override
    public void onFail(String s) {
        activity.runOnUiThread(() -> activity.overScrollLayout.finishRefresh());
        ToastUtils.showToast(s);
    }
}
