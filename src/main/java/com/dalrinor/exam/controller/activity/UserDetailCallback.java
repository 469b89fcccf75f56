/*
 * Fills ExamUserDetailActivity with one user's exam detail. It replaces the record list, then on
 * the UI thread it reveals the header, shows the detail, switches between the list and the empty
 * view, and ends the refresh.
 */
package com.dalrinor.exam.controller.activity;

import android.support.transition.TransitionManager;
import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamUserDetailBean;
import com.dalrinor.foundation.utils.ToastUtils;

class UserDetailCallback implements HttpInterface<ExamUserDetailBean> {
    final ExamUserDetailActivity activity;

    UserDetailCallback(ExamUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamUserDetailBean bean) {
        activity.records.clear();
        activity.records.addAll(bean.getExam_records());
        activity.runOnUiThread(() -> {
            TransitionManager.beginDelayedTransition(activity.contain);
            activity.head.setVisibility(View.VISIBLE);
            activity.showDetail(bean);
            // The size is read from records after the copy, so an empty reply shows the empty view
            // and hides the RecyclerView.
            if (activity.records.size() == 0) {
                activity.empty.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.empty.setVisibility(View.GONE);
            }
            // The refresh is finished last, after every layout change inside the transition.
            activity.overScrollLayout.finishRefresh();
        });
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
        // A failure keeps the previous records and only stops the refresh indicator.
        activity.runOnUiThread(() -> activity.overScrollLayout.finishRefresh());
    }
}
