/*
 * Takes reports read from the local database and merges them into the my-report list, switches the
 * empty view, then regroups the list by week and hides the loading indicator. refresh decides
 * whether the old rows are dropped, and loadMore is passed on to groupReportsByWeek.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;

import java.util.List;

class MyReportLocalListener implements DMListener<List<DBMyReport>> {
    final MyReportActivity activity;
    final boolean refresh;
    final boolean loadMore;

    MyReportLocalListener(MyReportActivity activity, boolean refresh, boolean loadMore) {
        this.activity = activity;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish(List<DBMyReport> list) {
        // The stateFilter test is true for every value, so the old rows are dropped on refresh or
        // whenever typeFilter is not -1; otherwise new rows are appended.
        if (refresh || (this.activity.typeFilter != -1
                && (this.activity.stateFilter != 0
                || this.activity.stateFilter != -1))) {
            this.activity.reportList.clear();
        }
        // Rows are added after the optional clear, so a cleared list holds only this result.
        this.activity.reportList.addAll(list);
        if (this.activity.reportList != null
                && this.activity.reportList.size() != 0) {
            this.activity.emptyView.hide();
        } else {
            this.activity.emptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        }

        // Grouping runs on the whole merged list, not just the new rows, so week headers are
        // rebuilt from everything shown.
        this.activity.groupReportsByWeek(activity.reportList, loadMore);
        this.activity.dismissLoading();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
