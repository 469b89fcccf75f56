/*
 * Takes locally stored reports sent to the user and merges them into the activity's list, switches
 * the empty view, then shows the reports and hides the loading indicator. refresh decides whether
 * old rows are dropped, and loadMore is passed on to showReports.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.List;

class OtherReportLocalListener implements DMListener<List<DBMyReport>> {
    final boolean refresh;
    final boolean loadMore;
    final OtherReportSendMeActivity activity;

    OtherReportLocalListener(OtherReportSendMeActivity activity, boolean refresh, boolean loadMore) {
        this.activity = activity;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish(List<DBMyReport> list) {
        // The typeFilter test is true for every value, so the old rows are dropped on refresh or
        // whenever statusFilter is not -1; otherwise new rows are appended.
        if (refresh || (this.activity.statusFilter != -1
                && (this.activity.typeFilter != 0
                || this.activity.typeFilter != -1))) {
            this.activity.reportList.clear();
        }
        // Rows are added after the optional clear, so a cleared list holds only this result.
        activity.reportList.addAll(list);

        if (activity.reportList != null
                && activity.reportList.size() != 0) {
            activity.emptyView.hide();
        } else {
            activity.emptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        }

        // The whole merged list is passed, so the display is rebuilt from every row, not just the
        // new ones.
        this.activity.showReports(activity.reportList, loadMore);
        activity.dismissLoading();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
