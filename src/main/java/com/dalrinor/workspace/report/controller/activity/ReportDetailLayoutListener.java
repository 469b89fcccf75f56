/*
 * Draws the report content preview once the detail screen has been laid out, then stops listening.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.view.ViewTreeObserver;

class ReportDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WorkReportDetailActivity activity;

    ReportDetailLayoutListener(WorkReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.showContentPreview(activity.report.getContent(), activity.report.getContent_task());
        // Removing itself after the first call keeps later layout passes from rebuilding the
        // preview each time.
        activity.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
