/*
 * Shows subordinates' reports grouped by calendar day in a pull-to-refresh expandable list.
 * onCreate reads the "className" extra, sets up the views and calls loadReports with no pull
 * layout. loadReports sends a search request of type 3, optionally limited to the "uids" extra, to
 * ReportManager. groupReportsByDay adds each batch to the reports list and rebuilds reportGroups,
 * the list the adapter shows, with one group per day.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.adapter.MyReportAdapter2;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.request.MyReportListBySearchRequestModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SubordinatesReportActivity extends BasicBarActivity {

    /**
     * Sent as the request identity; when it is not 0, the request also sets a limit of 20.
     */
    long pageIdentity = 0;
    PullableExpandableListView listView;
    /**
     * Time from the network clock back to the first report of the last non-empty sorted batch; it
     * sets how many days groupReportsByDay scans.
     */
    private long reportGapMillis = 0;
    private EmptyView emptyView;
    MyReportAdapter2 adapter;
    String className;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    private List<List<DBMyReport>> reportGroups = new ArrayList<>();

    /**
     * Every batch passed to groupReportsByDay is appended here, and grouping always reads from
     * this list.
     */
    private List<DBMyReport> reports = new ArrayList<>();

    public static void doStartActivity(Context content, String className) {
        Intent intent = new Intent(content, SubordinatesReportActivity.class);
        intent.putExtra("className", className);
        content.startActivity(intent);
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
    }

    private void initView() {
        if (getDefaultTitle() == null) {
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageTitle(Long.valueOf(getResources().getInteger(R.integer.sStage_id_report_under_report))));
        }
        // With a "uids" extra, the 查看更多 action is not added and loadReports limits the search to
        // those users.
        if (getIntent().getStringExtra("uids") == null) {
            addRightItemText("查看更多", new SubordinateSelectClickListener(this));
        }
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout pullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        listView.setPullUpEnabled(false);
        listView.setPullDownEnabled(true);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new SubordinatesGroupClickListener(this));
        pullLayout.setOnRefreshListener(new PullRefreshListener(this));
        emptyView.addExtraView(pullLayout);
        // On retry, the method named "loadReports" is invoked with the pull layout.
        emptyView.setRetryListener(this, "loadReports", pullLayout);
        adapter = new MyReportAdapter2(this, reportGroups,className);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinates_report);
        initIntent();
        initView();
        // The first load passes no pull layout, unlike a pull-down refresh.
        loadReports(null);
    }

    void loadReports(final PullToRefreshLayout pullLayout) {
        showLoading();
        MyReportListBySearchRequestModel model = new MyReportListBySearchRequestModel(1);
        model.setSearch_type(3); // 查下属汇报
        model.setIncrement_type(1);
        model.setIdentity(pageIdentity);
        if(pageIdentity != 0){
            model.setLimit(20);
        }
        if (getIntent().getStringExtra("uids") != null) {
            model.setTo_uid(getIntent().getStringExtra("uids"));
        }
        ReportManager.getInstance().getDataManager().getMyReportBySearch(model, new SubordinateSearchCallback(this,pullLayout));
    }

    /**
     * Only reportList is sorted; reports keeps its arrival order, and the gap is taken from the
     * first sorted element. The loop then walks gap + 2 calendar days back from today and collects
     * the reports that fall within each day. Reports older than that window are left out of every
     * group.
     */
    void groupReportsByDay(List<DBMyReport> reportList) {
        if (reportList.size() > 0) {
            reports.addAll(reportList);
            Collections.sort(reportList, new DBMyReportTimeComparator(this));
            reportGapMillis = NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) - reportList.get(0).getReport_time();
        }

        if (reports.size() == 0) {
            emptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        } else {
            emptyView.hide();
            reportGroups.clear();
            if (reports.size() > 0) {
                Calendar calendar = new GregorianCalendar();
                // 86,400,000 ms, which fits in an int before it is widened to long.
                long oneDayMills = 1000 * 60 * 60 * 24;
                // Long division truncates before rounding, so a gap of 3.9 days gives 3.
                int gap = Math.round(reportGapMillis / oneDayMills);
                // For example, a gap of 3 covers today and the four days before it. The extra day
                // catches a report about 3.9 days old, which can fall on the fourth calendar day
                // back.
                for (int i = 0; i <= gap + 1; i++) {
                    if (i != 0) {
                        // Steps back one day from the previous day's 23:59:59.999, and the fields
                        // below then reset it to midnight.
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long timemillisStart = calendar.getTimeInMillis();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    long timemillisEnd = calendar.getTimeInMillis();
                    List<DBMyReport> reportsGroup = new ArrayList<>();
                    for (int j = 0; j < reports.size(); j++) {
                        // Both bounds are inclusive.
                        if (reports.get(j).getReport_time() >= timemillisStart && reports.get(j).getReport_time() <= timemillisEnd) {
                            reportsGroup.add(reports.get(j));
                        }
                    }
                    // 直接过滤掉没有的日期
                    if (reportsGroup.size() > 0) {
                        // Keeps the newest day first, because days are visited from today
                        // backwards.
                        reportGroups.add(reportsGroup);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
