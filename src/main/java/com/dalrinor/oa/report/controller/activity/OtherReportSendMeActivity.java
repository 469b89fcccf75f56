/*
 * Shows the reports other people sent to the current user as an expandable list with one group per
 * calendar day, filtered by report type and status from two drop-down tabs. Rows are read page by
 * page from the local database through getData, and loadMoreData asks the server for more rows
 * whenever the local store cannot fill the requested page. After each server reply, success or
 * failure, the list is re-read locally. sortDataByDay then regroups the rows and asks the server
 * for log counts of every shown id. The fields page, minTime, type, status and limit are shared
 * state read by all of these calls.
 */
package com.dalrinor.oa.report.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.adapter.OtherReportSendMeListViewAdapter;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.oa.report.model.response.ReportIncrementResponse;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * 发送给我的
 */
public class OtherReportSendMeActivity extends BaseActionBarActivity {
    /**
     * Gets dataList by reference at construction; sortDataByDay clears and refills that same list,
     * so notifyDataSetChanged or setAdapter is enough to show the new groups.
     */
    private OtherReportSendMeListViewAdapter adapter;
    private PullableExpandableListView animatedExpand;
    private ExpandTabView expandTabView;
    private EmptyView mEmptyView;
    private int willPosition = -1;

    private ViewLeft viewLeft;
    private ViewRight viewRight;
    /**
     * List order sets the tab index (0 for type, 1 for status), which getPositon uses to find
     * which tab title to change.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Keys "0" to "3" pair with the arr1 labels and are stored as type by sortList; keys "4" to
     * "6" in itemsVaule2 pair with arr3 and are turned into status values.
     */
    final String itemsVaule[] = {"0", "1", "2", "3"};
    private String itemsVaule2[] = {"4", "5", "6"};
    final String[] arr1 = {"全部", "日报", "周报", "月报"};
    final String[] arr3 = {"全部", "按时交", "补交"};

    /**
     * One inner list per calendar day that has reports, rebuilt by sortDataByDay from the flat
     * list in data.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>();
    private List<DBMyReport> data = new ArrayList<>();
    private int status = -1;
    private int type = -1;
    private ArrayList<LogSumResponModel> dataLog = new ArrayList<>();
    /**
     * page counts 20-row pages read from the database, and minTime is the upper time bound sent
     * with each query (0 after a filter change).
     */
    private int page = 1;
    private long minTime = 0;
    private int limit = 20;
    private boolean isWatchNoRead = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        // In unread mode the header text changes, the "only unread" button is hidden, and
        // load-more never asks the server.
        isWatchNoRead = getIntent().getBooleanExtra("isWatchNoRead", false);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(isWatchNoRead ? "未读汇报" : "发送给我的").setBackText("返回");
        if (!isWatchNoRead){
            actionMenuManager.setRightText("只看未读", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a second, unread-only copy of this screen; its return reaches
                    // onActivityResult, which pulls changes from the server.
                    Intent intent = new Intent(OtherReportSendMeActivity.this,OtherReportSendMeActivity.class);
                    intent.putExtra("isWatchNoRead",true);
                    startActivityForResult(intent,0);
                }
            });
        }


        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        // Pull-down refresh is left empty; only pull-up load-more does work.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the query, and getData may step it back if the page does
                // not fill.
                page++;
                minTime = Utils.getTodayEndTime();
                DBMyReportListMode.getInstance().getDataFromStatusAndType(2,isWatchNoRead,page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
                    @Override
                    public void onFinish(List<DBMyReport> data) {
                        if (isWatchNoRead){
                            getData(minTime,1,false);
                            pullToRefreshLayout.loadmoreFinish(0);
                        }else {
                            // too few local records: fetch the missing ones from the server
                            if (data.size() < (page) * 20) {
                                // Requests only the missing rows, e.g. page 2 with 30 local rows
                                // gives limit 40 - 30 = 10.
                                limit = page * 20 - data.size();
                                loadMoreData(pullToRefreshLayout, 1, limit, minTime);
                            } else {
                                getData(minTime, 1, false);
                                pullToRefreshLayout.loadmoreFinish(0);
                            }
                        }
                    }
                });

            }
        });
        mEmptyView.addExtraView(pullToRefreshLayout);
        // The retry target is named by string, with arguments matching loadMoreData's parameters:
        // no layout, type 0, limit and minTime as they are now (20 and 0), so renaming that method
        // or changing its parameters must be matched here.
        mEmptyView.setRetryListener(this, "loadMoreData", null, 0, limit, minTime);
        adapter = new OtherReportSendMeListViewAdapter(OtherReportSendMeActivity.this,dataList);
        animatedExpand.setAdapter(adapter);
        initView();
        initVaule();
        initListener();
        // A stored down-increment time of 0 under "other_report_db" marks that nothing was
        // downloaded yet, so the first page comes from the server; otherwise local rows are shown
        // at once.
        if (DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db")==0){
            loadMoreData(null, 1, limit, minTime);
        }else {
            getData(0, 0,false);
        }
    }

    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout, final int type,int limit, final long minTime){
        final MyReportListModel myReportListModel = new MyReportListModel();
        // Type 0 asks for changes since the general increment time with no limit; type 1 asks for
        // older "other_report" rows below the stored down-increment time, at most limit of them.
        if (type == 0){
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
            myReportListModel.setLimit(0);
        }else {
            myReportListModel.setModule_type("other_report");
            myReportListModel.setIdentity(DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db"));
            myReportListModel.setLimit(limit);
        }
        myReportListModel.setIncrement_type(type);
        new ReportDataManager(this).getMyReportList(myReportListModel, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                if (type==1){
                    // ascending by report time
                    Collections.sort(data.getData().getInsert(),new Comparator<DBMyReport>()
                    {
                        public int compare(DBMyReport dbMyTaskList, DBMyReport t1)
                        {
                            return dbMyTaskList.getReport_time().compareTo(t1.getReport_time());
                        }
                    });
                    // After the ascending sort, element 0 is the earliest report, so its time
                    // becomes the next identity; the key is module type plus "_db", i.e.
                    // "other_report_db", the same key read in onCreate.
                    if (data.getData().getInsert().size()>0){
                        DBMyTaskListMode.getInstance().setDownIncrementTime(data.getData().getInsert().get(0).getReport_time(),myReportListModel.getModule_type() + "_db");
                    }
                }

                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                // Success and failure both end by re-reading the database, so the list shows
                // whatever is stored even if the request failed.
                getData(minTime, type,false);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(OtherReportSendMeActivity.this,error,"");
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                getData(minTime, type,false);
            }
        });
    }

    /**
     * The type parameter hides the field: the query filters by the field this.type, while the
     * parameter only decides whether page is rolled back.
     */
    private void getData(final long minTime, final int type,final boolean isSort) {
        DBMyReportListMode.getInstance().getDataFromStatusAndType(2,isWatchNoRead,page, 20, status, this.type, minTime, new DMListener<List<DBMyReport>>() {
            @Override
            public void onFinish(List<DBMyReport> data1) {
                data.clear();
                data.addAll(data1);
                // Steps page back when a load-more page came up short, e.g. page 3 with 45 rows
                // and a nonzero minTime gives page 2, so the next pull asks for page 3 again.
                if (data.size() < (page * 20) && minTime != 0 && type == 1) {
                    page--;
                }
                if (data == null || data.size() == 0) {
                    mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
                } else {
                    mEmptyView.hide();
                }
                sortDataByDay(data,isSort);
            }
        });
    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        viewRight = new ViewRight(this, arr3, itemsVaule2);
    }

    private void initVaule() {

        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("类型");
        mTextArray.add("状态");
        expandTabView.setValue(mTextArray, null, mViewArray);
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText,int position) {
                sortList(distance,true);
                onRefresh(viewLeft, showText.equals("全部") ? "类型" : showText);
            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                sortList(distance,true);
                onRefresh(viewRight, showText.equals("全部") ? "状态" : showText);
            }
        });
    }

    private void sortList(String key,final boolean isSort) {
        data.clear();
        // Load-more is switched off after any filter change; canLoadMore(true) is only called in
        // onCreate.
        animatedExpand.canLoadMore(false);
        // Keys come from itemsVaule and itemsVaule2, so each one parses: up to 3 sets type, 4, 5
        // and 6 set status to -1, 1 and 2.
        if (Integer.parseInt(key) <= 3) {
            type = Integer.parseInt(key);
        } else {
            if (key.equals("4")) {
                status = -1;
            } else if (key.equals("5")) {
                status = 1;
            } else if (key.equals("6")) {
                status = 2;
            }
        }
        // Clearing minTime and passing type 0 means getData never rolls page back after a filter
        // change.
        minTime = 0;
        getData(minTime, 0,isSort);
    }

    private void sortDataByDay(List<DBMyReport> data,final boolean isSort){
        showProgressDialog();
        dataList.clear();
        if (data.size() > 0) {
            // Relies on data being newest first by report_time: day 0 is the first row's day, and
            // each later pass steps the calendar back one day.
            Date date = new Date(data.get(0).getReport_time());
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // Whole days between newest and oldest row, e.g. D 10:00 down to D-2 09:00 is 2 days 1
            // hour, so difDay is 2; the integer division has already dropped the fraction before
            // Math.round.
            int difDay = Math.round((data.get(0).getReport_time() - data.get(data.size() - 1).getReport_time()) / (1000 * 60 * 60 * 24));
            // The extra pass covers spans that cross midnight in under a day, e.g. D 01:00 down to
            // D-1 23:00 gives difDay 0, but passes 0 and 1 still reach both D and D-1.
            for (int a = 0; a <= difDay + 1; a++) {
                if (a != 0)
                    calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long startTime = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                long endTime = calendar.getTimeInMillis();
                List<DBMyReport> temp = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getReport_time() >= startTime && data.get(i).getReport_time() <= endTime)
                        temp.add(data.get(i));
                }
                if (temp.size() > 0) {
                    // newest real report time first
                    Collections.sort(temp,new Comparator<DBMyReport>()
                    {
                        public int compare(DBMyReport dbMyReport, DBMyReport t1)
                        {
                            return t1.getReal_report_time().compareTo(dbMyReport.getReal_report_time());
                        }
                    });
                    dataList.add(temp);
                }
            }

        }
        // Builds a comma-separated id list for the log-count request, e.g. ids 7 and 9 give "7,9".
        String id = "";
        for (int i = 0;i<data.size();i++){
            if (id.equals("")){
                id = data.get(i).getId()+"";
            }else {
                id = id+","+data.get(i).getId();
            }
        }
        // A filter change sets the adapter again, while paging only notifies it, which keeps the
        // scroll position.
        if (isSort) {
            animatedExpand.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
        // Every day group is opened by default after each rebuild.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }
        // The progress dialog shown at the top is dismissed on every path: log-count success,
        // failure, or no ids to ask about.
        if (!id.isEmpty()) {
            new ReportDataManager(this).getLogSum(id, new HttpInterface<Map<Long, LogSumResponModel>>() {
                @Override
                public void onSuccess(Map<Long, LogSumResponModel> data) {
                    dismissDialog();
                    adapter.update(data);
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(OtherReportSendMeActivity.this,error,"");
                    dismissDialog();
                }
            });
        }else {
            dismissDialog();
        }
    }

    /**
     * Closes the open drop-down and shows the chosen label on the tab that raised it; "全部" is
     * replaced by the tab name before this call.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference, so only the two views placed in mViewArray give 0 or 1; any other view
     * gives -1 and the title is left alone.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // An open drop-down takes the first back press; the screen finishes only when nothing was
        // closed.
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the unread copy advances page, then pulls server changes with type 0
        // and re-reads the list.
        page++;
        loadMoreData(null,0,limit,minTime);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
