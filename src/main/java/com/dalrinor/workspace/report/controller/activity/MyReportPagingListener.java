/*
 * Checks a page of locally stored my-reports and decides whether to ask the server for more. A
 * short page triggers a remote request for the missing rows, and a full page reloads the list from
 * lastReportTime and ends the pull layout's load-more state.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.List;

class MyReportPagingListener implements DMListener<List<DBMyReport>> {
    final MyReportActivity activity;
    final PullLayoutView pullLayout;

    MyReportPagingListener(MyReportActivity activity, PullLayoutView pullLayout) {
        this.activity = activity;
        this.pullLayout = pullLayout;
    }

    @Override
    public void onFinish(List<DBMyReport> list) {
        // Fewer than 20 local rows means the page is short, so the remainder is requested. For
        // example, 15 rows gives pageSize 5.
        if (list.size() < 20) {
            this.activity.pageSize = 20 - list.size();
            this.activity.loadMyReportList(pullLayout, activity.pageSize, this.activity.lastReportTime);
        } else {
            // A full local page of 20 needs no server call, so the list is rebuilt from
            // lastReportTime right away.
            this.activity.loadReportData(activity.lastReportTime, false, false);
            // Load-more is only finished here; in the short-page branch it is finished by the
            // remote request's own callback.
            pullLayout.setLoadMoreComplete();
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
