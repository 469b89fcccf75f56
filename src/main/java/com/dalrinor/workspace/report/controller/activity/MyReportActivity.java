/*
 * Shows the current user's own reports as week-grouped, expandable lists, filtered by two dropdown
 * tabs and paged by pull-up loading. onCreate wires the views, registers with the report data
 * manager and calls loadReportData, and listener objects built with this activity call back into
 * it with results. The two filters, pageIndex and lastReportTime are shared state read by every
 * request, so applyStatusFilter resets paging before it reloads. Registration in onCreate is
 * paired with unregister in onDestroy.
 */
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
import com.dalrinor.workspace.report.controller.adapter.MyReportAdapter;
import com.dalrinor.workspace.report.impl.OnReportIncrementCompleteListener;
import com.dalrinor.workspace.report.model.db.bean.DBMyReport;
import com.dalrinor.workspace.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BasicBarActivity implements OnReportIncrementCompleteListener, PullLayoutView.PullListener {
    private ExpandTabView expandTabView;
    ViewLeft leftFilterView;
    ViewRight rightFilterView;
    PullableExpandableListView reportListView;
    MyReportAdapter reportAdapter;
    /**
     * Read in initIntent and handed to MyReportAdapter, so it must be set before the adapter is
     * built in onCreate.
     */
    private String className;
    private ArrayList<View> tabViews = new ArrayList();

    /**
     * Codes "0" to "3" pair by index with categoryNames on the left tab; applyStatusFilter puts
     * any value up to 3 into stateFilter.
     */
    final String[] categoryCodes = new String[]{"0", "1", "2", "3"};
    /**
     * Codes "4" to "7" pair by index with statusNames on the right tab; applyStatusFilter maps
     * them to typeFilter -1, 1, 2 and 3.
     */
    private String[] statusCodes = new String[]{"4", "5", "6", "7"};

    final String[] categoryNames = new String[]{"全部", "日报", "周报", "月报"};
    final String[] statusNames = new String[]{"全部", "按时交", "补交", "缺写"};

    private List<List<DBMyReport>> groupedReports = new ArrayList();
    List<DBMyReport> reportList = new ArrayList();
    EmptyView emptyView;
    /**
     * Both filters start at -1, the same value code "4" gives typeFilter, and both go into every
     * data-manager request.
     */
    int typeFilter = -1;
    int stateFilter = -1;
    /**
     * onLoadMore increments this before requesting, so the first pull-up asks for page 1;
     * applyStatusFilter resets it to 0.
     */
    int pageIndex = 0;
    int pageSize = 20;
    /**
     * Time bound for loadReportData: 0 on first load and after a filter change, the end of today
     * after onLoadMore, and reused by onReportIncrementComplete.
     */
    long lastReportTime = 0;


    /**
     * className travels as the intent extra that initIntent reads back.
     */
    public static void doStartActivity(Context context, String className) {
        Intent intent = new Intent(context, MyReportActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    private void initIntent() {
        this.className = this.getIntent().getStringExtra("className");
    }

    private void initListener() {
        this.leftFilterView.setOnSelectListener(new MyReportLeftSelectListener(this));
        this.rightFilterView.setOnSelectListener(new MyReportRightSelectListener(this));
    }

    private void initView() {
        this.expandTabView = this.findViewById(R.id.expandtab_view);
        this.leftFilterView = new ViewLeft(this, this.categoryNames, this.categoryCodes);
        this.rightFilterView = new ViewRight(this, this.statusNames, this.statusCodes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The tab view gets first use of back; the activity finishes only when onPressBack returns
        // false.
        if (!this.expandTabView.onPressBack()) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_report);
        setBarShadowVisible(false);
        // Runs before the adapter is created below, because className is passed to
        // MyReportAdapter.
        initIntent();
        // Registers this activity, an OnReportIncrementCompleteListener, with the data manager;
        // onDestroy undoes it.
        ReportManager.getInstance().getDataManager().register(this);
        // The stage name for the my-report stage id is used only when no default title was
        // supplied.
        if (this.getDefaultTitle() == null) {
            this.setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_report_my_report))));
        }

        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullLayoutView refreshView = (PullLayoutView) findViewById(R.id.refresh_view);
        refreshView.setPullListener(this);
        // Only user-pulled load-more is enabled; refresh and auto load are off, and onRefresh has
        // no body.
        refreshView.setPullLayoutLoadMoreEnable(true);
        refreshView.setPullLayoutRefreshEnable(false);
        refreshView.setAutoLoadMore(false);

        reportListView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        this.reportListView.setCanPullDown(false);
        this.reportListView.setCanPullUp(true);
        // A null indicator removes the default expand arrow from group rows.
        this.reportListView.setGroupIndicator(null);

        this.reportListView.setOnGroupClickListener(new MyReportGroupClickListener(this));


        emptyView.addExtraView(refreshView);
        // The string and the values after it match loadReportData and its three parameters, the
        // same call onCreate makes below.
        emptyView.setRetryListener(this, "loadReportData", 0L, false, false);

        // groupedReports is the list this adapter is built on and that groupReportsByWeek
        // rebuilds.
        reportAdapter = new MyReportAdapter(this, groupedReports, className);
        reportListView.setAdapter(reportAdapter);
        // Order matters: initView creates expandTabView and both filter views, which
        // setupFilterTabs and initListener then use.
        initView();
        setupFilterTabs();
        initListener();

        // First load: time bound 0, not incremental, not load-more.
        loadReportData(0, false, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReportManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {

    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        ++this.pageIndex;
        // The end of today becomes the stored bound, which onReportIncrementComplete later reuses;
        // page size 20 is passed literally.
        lastReportTime = CommonUtils.getTodayEndMillis();
        ReportManager.getInstance().getDataManager().getDataFromStatusAndType(false, 1, false, this.pageIndex, 20, this.typeFilter, this.stateFilter, lastReportTime, new MyReportPagingListener(this, pullLayoutView));
    }

    @Override
    public void onReportIncrementComplete() {
        // Reloads the current filters and page with the stored bound and isIncrement set to true.
        this.loadReportData(this.lastReportTime, true, false);
    }

    /**
     * tabViews is filled in the same order as the two titles, so indexOfTab yields the title index
     * setTabTitle changes.
     */
    private void setupFilterTabs() {
        this.tabViews.add(this.leftFilterView);
        this.tabViews.add(this.rightFilterView);
        ArrayList<String> mTextArray = new ArrayList();
        mTextArray.add("类型");
        mTextArray.add("状态");
        this.expandTabView.setValue(mTextArray, null, this.tabViews);
    }

    /**
     * Builds a "my_report" increment request whose identity is the stored increment marker; lastId
     * is sent as the limit, while lastReportTime goes only to MyReportLoadMoreListener.
     */
    void loadMyReportList(PullLayoutView pullLayoutView, int lastId, long lastReportTime) {
        MyReportListModel myReportListModel = new MyReportListModel();
        myReportListModel.setModule_type("my_report");
        myReportListModel.setIdentity(ReportUtils.getIncrementTimes("REPORT_MY_LIST_INCREMENT_DOWN"));
        myReportListModel.setLimit(lastId);
        myReportListModel.setIncrement_type(1);
        ReportManager.getInstance().getDataManager().getMyReportList(myReportListModel, new MyReportLoadMoreListener(this, pullLayoutView, lastReportTime));
    }

    /**
     * Shows loading, then queries with the current page, page size 20 and both filters;
     * MyReportLocalListener receives both flags.
     */
    void loadReportData(long reportTime, boolean isIncrement, boolean loadMore) {
        showLoading();
        ReportManager.getInstance().getDataManager().getDataFromStatusAndType(isIncrement, 1, false, this.pageIndex, 20, this.typeFilter, this.stateFilter, reportTime, new MyReportLocalListener(this, isIncrement, loadMore));
    }

    /**
     * Clears the list, resets paging and disables pull-up before reading tabValue; a non-numeric
     * tabValue makes Integer.parseInt throw NumberFormatException.
     */
    void applyStatusFilter(String tabValue, boolean isIncrement) {
        this.reportList.clear();
        this.pageIndex = 0;
        this.reportListView.setCanPullUp(false);
        // 0-3 来自类型筛选，4-7 来自状态筛选
        if (Integer.parseInt(tabValue) <= 3) {
            // Values 0 to 3, and any negative number, go straight into stateFilter and leave
            // typeFilter as it was.
            this.stateFilter = Integer.parseInt(tabValue);
        } else if (tabValue.equals("4")) {
            // Codes 4 to 7 set typeFilter to -1, 1, 2, 3, e.g. "6" gives 2, and leave stateFilter
            // unchanged; a number above 7 changes neither.
            this.typeFilter = -1;
        } else if (tabValue.equals("5")) {
            this.typeFilter = 1;
        } else if (tabValue.equals("6")) {
            this.typeFilter = 2;
        } else if (tabValue.equals("7")) {
            this.typeFilter = 3;
        }

        // isIncrement is passed on as loadReportData's loadMore flag, while its own isIncrement
        // argument is false.
        this.lastReportTime = 0;
        this.loadReportData(this.lastReportTime, false, isIncrement);
    }

    /**
     * Rebuilds groupedReports with one group per week, stepping back from the week of the first
     * report; it expects reportList ordered newest first, since the loop stops once the window
     * passes the last element's time.
     */
    void groupReportsByWeek(List<DBMyReport> reportList, boolean isIncrement) {
        groupedReports.clear();
        reportAdapter.notifyDataSetChanged();

        if (reportList.size() > 1) {
            long startTime = CommonUtils.getWeekStartMillis(reportList.get(0).getReport_time());
            // 604800000 ms is 7 days of 86,400,000 ms.
            long oneWeekMillis = Long.parseLong("604800000");
            // 从第一条所在的一周开始，每轮向前推一周分组，直到越过最后一条
            out:
            for (int outIndex = 0; outIndex < 10000; outIndex++) {
                List<DBMyReport> group = new ArrayList();
                // The first window is open upward: every report at or after startTime joins it.
                if (outIndex == 0) {
                    for (int i = 0; i < reportList.size(); i++) {
                        if (reportList.get(i).getReport_time() >= startTime) {
                            group.add(reportList.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < reportList.size(); i++) {
                        // Later windows are [startTime minus one week, startTime), after which
                        // startTime moves back one week; weeks without reports add no group.
                        if (reportList.get(i).getReport_time() >= (startTime - oneWeekMillis) && reportList.get(i).getReport_time() < startTime) {
                            group.add(reportList.get(i));
                        }
                    }
                    startTime = startTime - oneWeekMillis;
                }
                if (group.size() > 0) {
                    groupedReports.add(group);
                }
                // Example: reports at S+1 day, S-2 days and S-10 days give {S+1} in round 0, {S-2}
                // in round 1 with startTime S-7, and {S-10} in round 2 with startTime S-14, below
                // the last time, so three groups; 10000 rounds is the hard cap.
                if (startTime < reportList.get((reportList.size() - 1)).getReport_time()) {
                    break out;
                }
            }
        } else {
            // Zero or one report becomes a single group, so an empty list still yields one empty
            // group.
            groupedReports.add(reportList);
        }
        // Comma-separated ids, e.g. ids 5 and 9 give "5,9".
        String reportIds = "";
        for (int i = 0; i < reportList.size(); i++) {
            if (reportIds.equals("")) {
                reportIds += reportList.get(i).getId();
            } else {
                reportIds += "," + reportList.get(i).getId();
            }
        }
        // Incremental loads reattach the adapter; others only notify it.
        if (isIncrement) {
            reportListView.setAdapter(reportAdapter);
        } else {
            reportAdapter.notifyDataSetChanged();
        }

        // Every group is expanded, so all reports show without tapping.
        for (int i = 0; i < reportAdapter.getGroupCount(); i++) {
            reportListView.expandGroup(i);
        }
        // Log sums are requested only when there is at least one report.
        if (!reportIds.isEmpty()) {
            ReportManager.getInstance().getDataManager().getLogSum(reportIds, new MyReportLogSumListener(this));
        }
    }

    /**
     * Calls onPressBack on the tab view first, then retitles the tab holding view only if the text
     * differs; a view not in tabViews changes nothing.
     */
    void setTabTitle(View view, String value) {
        this.expandTabView.onPressBack();
        int index = this.indexOfTab(view);
        if (index >= 0) {
            if (!this.expandTabView.getTitle(index).equals(value)) {
                this.expandTabView.setTitle(value, index);
            }

        }
    }

    /**
     * Matches by reference, not equals, and returns -1 when view is neither filter tab.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

}
