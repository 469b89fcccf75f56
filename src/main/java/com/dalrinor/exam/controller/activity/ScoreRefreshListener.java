/*
 * Connects pull-to-refresh on ExamScoreActivity to loadRecords; the load-more gesture is ignored.
 */
package com.dalrinor.exam.controller.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class ScoreRefreshListener implements OverScrollLayout.OnRefreshListener {
    final ExamScoreActivity activity;

    ScoreRefreshListener(ExamScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecords();
    }

    /**
     * Left empty, so pulling up sends no request.
     */
    @Override
    public void onLoading() {

    }
}
