/*
 * Checks a page of locally stored received reports and decides whether to ask the server for more.
 * In watchNoRead mode, or when the local page is full, the list is reloaded from lastTime and
 * load-more ends; otherwise the shortfall is requested from the server.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.List;

class OtherReportPagingListener implements DMListener<List<DBMyReport>> {
    final OtherReportSendMeActivity activity;
    final PullLayoutView pullLayout;

    OtherReportPagingListener(OtherReportSendMeActivity activity, PullLayoutView pullLayout) {
        this.activity = activity;
        this.pullLayout = pullLayout;
    }

    @Override
    public void onFinish(List<DBMyReport> list) {
        // In watchNoRead mode the page size check is skipped and no server request is made.
        if (activity.watchNoRead) {
            activity.loadReportPage(activity.lastTime, false, false);
            pullLayout.setLoadMoreComplete();
        } else {
            if (list.size() < 20) {
                // The missing count is measured against every page so far, not just this one: on
                // page 2 with 32 rows shown, pageSize is 2 * 20 - 32 = 8.
                this.activity.pageSize = activity.page * 20 - this.activity.reportList.size();
                this.activity.loadMyReportList(pullLayout, activity.pageSize, this.activity.lastTime);
            } else {
                this.activity.loadReportPage(activity.lastTime, false, false);
                // Load-more is only finished here; in the short-page branch it is finished by the
                // remote request's callback.
                pullLayout.setLoadMoreComplete();
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
