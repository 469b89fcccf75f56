/*
 * Fills the pending-report list from the local database, refreshes the adapter and switches the
 * empty view, then requests the full list of report types. The type request is chained here, so it
 * only starts once the local list has loaded; its reply fills allTypeReports through
 * ReportAllTypeListener.
 */
package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.ReportManager;

import java.util.List;

class PenddingReportLocalListener implements DMListener<List<DBMyReport>> {
    final PenddingReportActivity activity;

    PenddingReportLocalListener(PenddingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBMyReport> list) {
        // The list is replaced, not appended, so repeated loads never duplicate rows.
        activity.reports.clear();
        activity.reports.addAll(list);
        // The adapter is notified before the empty-view check, so the list and empty state change
        // together.
        activity.adapter.notifyDataSetChanged();
        if (activity.reports != null
                && activity.reports.size() != 0) {
            activity.emptyView.hide();
        } else {
            activity.emptyView.showMessage("无待写汇报", R.drawable.no_report);
        }
        // ReportAllTypeListener reaches the activity through this listener, which is why this
        // instance is passed in.
        ReportManager.getInstance().getDataManager().getReportAllTypeList(new ReportAllTypeListener(this));
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
