package com.dalrinor.workspace.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.adapter.ReportAdapter;
import com.dalrinor.workspace.report.impl.OnReportIncrementCompleteListener;
import com.dalrinor.workspace.report.impl.OnReportReadListener;
import com.dalrinor.workspace.report.impl.OnUnReadReportBadgeChangeListener;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Shows other_report entries grouped by day, with type and status dropdown filters. With the extra
 * isWatchNoRead set to true it lists only unread reports and never fetches the unread count.
 */
public class OtherReportSendMeActivity
        extends BasicBarActivity
        implements OnReportIncrementCompleteListener, OnUnReadReportBadgeChangeListener, OnReportReadListener, PullLayoutView.PullListener {
    PullableExpandableListView expandListView;
    ReportAdapter adapter;
    EmptyView emptyView;
    private String className;
    private int selectedTab = -1;
    private ExpandTabView expandTabView;
    private ArrayList<View> tabViews = new ArrayList<>();
    ViewLeft leftView;
    ViewRight rightView;
    /**
     * Codes 0 to 3 are types and 4 to 6 are statuses. applyFilter tells them apart only by value
     * <= 3, so the two sets must never overlap.
     */
    final String[] typeCodes = {"0", "1", "2", "3"};
    private String[] statusCodes = {"4", "5", "6"};
    final String[] typeNames = {"全部", "日报", "周报", "月报"};
    final String[] statusNames = {"全部", "按时交", "补交"};
    private List<List<DBMyReport>> groupedReports = new ArrayList<>();
    List<DBMyReport> reportList = new ArrayList<>();
    /**
     * -1 is the starting value for both filters. Status "全部" (code 4) maps back to -1, while type
     * "全部" sets typeFilter to 0.
     */
    int statusFilter = -1;
    int typeFilter = -1;
    private ArrayList<LogSumResponModel> logSums = new ArrayList<>();

    /**
     * page is zero based. onLoadMore advances it before each request, and applyFilter sets it back
     * to 0.
     */
    int page = 0;
    long lastTime = 0;
    int pageSize = 20;
    boolean watchNoRead = false;

    /**
     * className is passed on to ReportAdapter. The unread-only mode is entered through
     * isWatchNoRead instead; see setNoReadBadge.
     */
    public static void doStartActivity(Context context, String className) {
        Intent intent = new Intent(context, OtherReportSendMeActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
    }


    private void initListener() {
        leftView.setOnSelectListener(new OtherReportLeftSelectListener(this));
        rightView.setOnSelectListener(new OtherReportRightSelectListener(this));

    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        leftView = new ViewLeft(this, typeNames, typeCodes);
        rightView = new ViewRight(this, statusNames, statusCodes);
    }


    /**
     * 下拉菜单未展开时才结束当前的activity
     */
    @Override
    public void onBackPressed() {
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        setBarShadowVisible(false);
        initIntent();
        // Both registrations are undone in onDestroy and must stay paired with it.
        ReportManager.getInstance().getDataManager().register(this);
        ReportManager.getInstance().register(this);
        watchNoRead = getIntent().getBooleanExtra("isWatchNoRead", false);
        if (getDefaultTitle() == null) {
            setTitle(watchNoRead ? "未读汇报" : CustomStageManager.getInstance().getSecondaryManager().getStageTitle(Long.valueOf(getResources().getInteger(R.integer.sStage_id_report_send_report))));
        }

        // The unread-only screen does not ask for the count.
        if (!watchNoRead) {
            fetchNoReadCount();
        }
        emptyView = findViewById(R.id.test_emptyview);
        PullLayoutView pullLayoutView = (PullLayoutView) findViewById(R.id.refresh_view);
        pullLayoutView.setPullListener(this);
        // Only pull-up loading is enabled, so the empty onRefresh is never reached by pulling
        // down.
        pullLayoutView.setPullLayoutLoadMoreEnable(true);
        pullLayoutView.setPullLayoutRefreshEnable(false);
        pullLayoutView.setAutoLoadMore(false);

        expandListView = findViewById(R.id.animatedExpand);
        expandListView.setCanPullDown(false);
        expandListView.setCanPullUp(true);
        /*
          分组指示器选项
         */
        expandListView.setGroupIndicator(null);
        expandListView.setOnGroupClickListener(new OtherReportGroupClickListener(this));
        emptyView.addExtraView(pullLayoutView);
        // The arguments are evaluated at this call, so the retry gets lastTime 0 and ignores later
        // changes.
        emptyView.setRetryListener(this, "loadMyReportList", pullLayoutView, pageSize, lastTime);

        // groupedReports is given to the adapter once. After that it is only cleared and refilled
        // in place, never reassigned.
        adapter = new ReportAdapter(this, groupedReports, className);
        expandListView.setAdapter(adapter);
        // initView creates leftView and rightView, which initTabs and initListener both use, so it
        // must run first.
        initView();
        initTabs();
        initListener();
        // 判断是否是第一次加载
        if (ReportUtils.getIncrementTimes("REPORT_OTHER_LIST_INCREMENT_DB") == 0) {
            loadMyReportList(null, pageSize, lastTime);
        } else {
            loadReportPage(0, false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReportManager.getInstance().getDataManager().unregister(this);
        ReportManager.getInstance().unregister(this);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        // The page is advanced before the request, and the end of today is used as the time bound.
        page++;
        lastTime = CommonUtils.getTodayEndMillis();
        ReportManager.getInstance().getDataManager().getDataFromStatusAndType(false, 2, watchNoRead, page, 20, statusFilter, typeFilter, lastTime, new OtherReportPagingListener(this, view));
    }


    @Override
    public void onRefresh(PullLayoutView view) {

    }

    @Override
    public void onReportIncrementComplete() {
        // Reloads the current page with showBadge true after new reports arrive.
        loadReportPage(lastTime, true, false);
    }

    @Override
    public void onReportRead() {
        loadReportPage(lastTime, true, false);
    }


    @Override
    public void onUnReadReportBadgeChange(Integer count) {
        if (!watchNoRead) {
            fetchNoReadCount();
        }
    }

    /**
     * Compares by identity, so only the exact view instances added in initTabs match; any other
     * view gives -1.
     */
    private int indexOfView(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view)
                return i;
        }
        return -1;
    }

    private void fetchNoReadCount() {
        ReportManager.getInstance().getUnReadReportBadge(new SendMeCountListener(this));
    }

    private void initTabs() {
        tabViews.add(leftView);
        tabViews.add(rightView);
        ArrayList<String> values = new ArrayList<>();
        values.add("类型");
        values.add("状态");
        expandTabView.setValue(values, null, tabViews);
    }


    /**
     * count must not be null. The button opens another copy of this screen in unread-only mode
     * with the same className, using request code 0.
     */
    public void setNoReadBadge(Integer count) {
        addRightItemText("只看未读(" + count.toString() + ")", v -> {
            Intent intent = new Intent(this, OtherReportSendMeActivity.class);
            intent.putExtra("isWatchNoRead", true);
            intent.putExtra("className", className);
            startActivityForResult(intent, 0);
        });
    }

    /**
     * Asks for up to pageSize other_report items, starting from the stored
     * REPORT_OTHER_LIST_INCREMENT_DOWN value.
     */
    void loadMyReportList(PullLayoutView pullLayoutView, int pageSize, long lastUpdateTime) {
        MyReportListModel myReportListModel = new MyReportListModel();


        myReportListModel.setModule_type("other_report");
        myReportListModel.setIdentity(ReportUtils.getIncrementTimes("REPORT_OTHER_LIST_INCREMENT_DOWN"));
        myReportListModel.setLimit(pageSize);
        myReportListModel.setIncrement_type(1);
        ReportManager.getInstance().getDataManager().getMyReportList(myReportListModel, new OtherReportIncrementListener(this, pullLayoutView, lastUpdateTime));
    }


    /**
     * Uses the current page, statusFilter and typeFilter, so callers must set these before
     * calling.
     */
    void loadReportPage(long time, boolean showBadge, boolean stopLoad) {
        showLoading();
        ReportManager.getInstance().getDataManager().getDataFromStatusAndType(showBadge, 2, watchNoRead, page, 20, statusFilter, typeFilter, time, new OtherReportLocalListener(this, showBadge, stopLoad));
    }

    void applyFilter(String value, boolean stopLoad) {
        // A new filter starts from an empty list at page 0, and pull-up stays off until results
        // come back.
        reportList.clear();
        page = 0;
        expandListView.setCanPullUp(false);
        // value must be numeric, or parseInt throws.
        if (Integer.parseInt(value) <= 3) {
            typeFilter = Integer.parseInt(value);
        } else {
            if (value.equals("4")) {
                statusFilter = -1;
            } else if (value.equals("5")) {
                statusFilter = 1;
            } else if (value.equals("6")) {
                statusFilter = 2;
            }
        }
        // Time 0 restarts the query from the beginning, unlike the end-of-day bound used by
        // onLoadMore.
        lastTime = 0;
        loadReportPage(lastTime, false, stopLoad);
    }

    /**
     * reports are expected newest first. Day windows are walked back from the first report's day,
     * so anything outside them is left out of the groups.
     */
    void showReports(List<DBMyReport> reports, boolean isFilter) {
        groupedReports.clear();
        adapter.notifyDataSetChanged();
        if (reports.size() > 0) {
            Date date = new Date(reports.get(0).getReport_time());
            GregorianCalendar c = new GregorianCalendar();
            c.setTime(date);
            long timeOne = reports.get(0).getReport_time();
            long timeTwo = reports.get(reports.size() - 1).getReport_time();
            long res = timeOne - timeTwo;
            // Integer division truncates. For example, first at 01:00 on day D and last at 23:00
            // on D-2 is 26 hours apart, so z = 1.
            long z = res / (long) (1000 * 3600 * 24);
            // The extra pass covers the oldest day. With z = 1 the loop runs for i = 0, 1 and 2,
            // giving days D, D-1 and D-2.
            for (int i = 0; i <= z + 1; i++) {
                if (i != 0) {
                    c.add(Calendar.DAY_OF_MONTH, -1);
                }
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // 当天的起止时间
                long start = c.getTimeInMillis();
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                c.set(Calendar.MILLISECOND, 999);
                long end = c.getTimeInMillis();
                List<DBMyReport> logs = new ArrayList<DBMyReport>();
                for (int j = 0; j < reports.size(); j++) {
                    if (reports.get(j).getReport_time() >= start && reports.get(j).getReport_time() <= end) {
                        logs.add(reports.get(j));
                    }
                }
                if (logs.size() > 0) {
                    Collections.sort(logs, new RealReportTimeComparator(this));
                    groupedReports.add(logs);
                }
            }
        }

        // Joins all ids with commas, so ids 7 and 9 give "7,9". An empty list gives an empty
        // string.
        String reportIds = "";
        for (int i = 0; i < reports.size(); i++) {
            if (reportIds.equals("")) {
                reportIds = "" + reports.get(i).getId();
            } else {
                reportIds = reportIds + "," + reports.get(i).getId();
            }
        }

        // After a filter change the adapter is set again so the list restarts from the top;
        // otherwise it is only notified.
        if (isFilter) {
            expandListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Every day group is kept expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandListView.expandGroup(i);
        }

        // With no reports, no log-sum request is sent.
        if (!reportIds.isEmpty()) {
            ReportManager.getInstance().getDataManager().getLogSum(reportIds, new OtherReportLogSumListener(this));
        }
    }

    void updateTabTitle(View view, String title) {
        // Closes any open dropdown before its title changes.
        expandTabView.onPressBack();
        int index = indexOfView(view);
        // The title is set only for a known tab and only when it differs.
        if (index >= 0 && !expandTabView.getTitle(index).equals(title)) {
            expandTabView.setTitle(title, index);
        }
    }


}
