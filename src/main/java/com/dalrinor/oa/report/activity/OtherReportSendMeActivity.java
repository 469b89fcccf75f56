/*
 * Shows work reports in an expandable list grouped by calendar day, with two drop-down filters,
 * one for report type and one for submission status. Server increments come in through
 * loadMoreData, which keeps a downward paging point and then calls getData. getData reads a page
 * from the local database using the shared page, status, type and minTime fields and passes it to
 * sortDataByDay. sortDataByDay rebuilds dataList, which backs the adapter, and then fetches log
 * summaries for the shown ids. Filter changes reset minTime and reload from the database, while
 * scrolling past the end fetches any missing rows from the server first.
 */
package com.dalrinor.oa.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.common.http.response.workreport.ReportIncrementResponse;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.adapter.OtherReportSendMeListViewAdapter;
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

public class OtherReportSendMeActivity extends BaseActionBarActivity{
    private int willPosition = -1;
    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Values for the type menu, paired by index with the labels in arr1; sortList treats any value
     * up to 3 as a report type.
     */
    final String itemsVaule[] = {"0","1", "2", "3"};

    /**
     * Values for the status menu, paired by index with arr3; sortList maps 4, 5 and 6 to status
     * -1, 1 and 2.
     */
    private String itemsVaule2[] = {"4","5", "6"};

    final String arr1[] = {"全部", "日报", "周报", "月报"};
    final String arr3[] = {"全部", "按时交", "补交"};

    private PullableExpandableListView  animatedExpand;
    /**
     * One inner list per calendar day that has reports, newest day first; sortDataByDay clears and
     * rebuilds it on every database read.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>();
    private List<DBMyReport> data =new ArrayList<>();
    /**
     * Both filters start at -1, and every database query receives them; choosing value 4 sets
     * status back to -1.
     */
    private int status = -1;
    private int type = -1;
    private OtherReportSendMeListViewAdapter adapter;
    private ArrayList<LogSumResponModel> dataLog = new ArrayList<>();
    /**
     * The current page of 20 rows; database results are compared against page * 20 to judge
     * whether more rows exist.
     */
    private int page = 1;
    /**
     * Stays 0 until a load-more sets it to today's end time; getData only shows the end-of-list
     * toast when it is non-zero.
     */
    private long  minTime = 0;
    private EmptyView mEmptyView;
    /**
     * Row count asked of the server on downward paging; onLoadMore resets it to the local
     * shortfall.
     */
    private int limit = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("发送给我的").setBackText("返回");
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        animatedExpand.setGroupIndicator(null);
        // Returning true consumes the click, so only the animated expand or collapse runs, not the
        // list's default toggle.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(animatedExpand.isGroupExpanded(groupPosition))
                {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                }else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshView) {

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshView) {
                // Advances the page, then checks whether the local database already holds page *
                // 20 rows before going to the server.
                page ++;
                minTime = Utils.getTodayEndTime();

                DBMyReportListMode.getInstance().getDataFromStatusAndType(2, false, page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
                    @Override
                    public void onFinish(List<DBMyReport> data) {
                        // Example: on page 2 with 33 local rows, limit becomes 40 - 33 = 7, and
                        // seven older rows are requested from the server; with 40 or more rows the
                        // page is read locally.
                        if(data.size() < page * 20){
                            limit = page*20 -data.size();
                            loadMoreData(pullToRefreshView,1,limit,minTime);

                        }else {
                            getData(minTime,1,false);
                            pullToRefreshView.loadmoreFinish(0);
                        }
                    }
                });


            }
        });

        mEmptyView.addExtraView(pullToRefreshLayout);
        // The primitive values of limit and minTime are passed at registration (20 and 0), so
        // later changes to those fields are not seen by this retry.
        mEmptyView.setRetryListener(this, "loadMoreData", null, 0, limit, minTime);
        adapter = new OtherReportSendMeListViewAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);

        initView();
        initVaule();
        initListener();

        // A stored downward point of 0 means nothing has been fetched yet, so the first page comes
        // from the server; otherwise the database is read directly.
        if (DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db") == 0) {
            loadMoreData(null, 1, limit, minTime);
        } else {
            getData(0, 0, false);
        }
    }

    private void loadMoreData(final PullToRefreshLayout pullToRefreshView,final int type,int limit,final long minTime) {
        MyReportListModel myReportListModel = new MyReportListModel();
        // Type 0 asks for newer items from the upward increment time, with no limit. Type 1 pages
        // downward from the saved point under "other_report_db", fetching at most limit rows.
        if (type == 0){
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
            myReportListModel.setLimit(0);
        }else {
            myReportListModel.setModule_type("other_report");
            myReportListModel.setIdentity(DBMyTaskListMode.getInstance().getDownIncrementTime("other_report_db"));
            myReportListModel.setLimit(limit);
        }

        // The increment type sent to the server is the same 0 or 1 that selects the identity and
        // limit above.
        myReportListModel.setIncrement_type(type);
        new ReportManager(this).getMyReportList(myReportListModel, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                if (type == 1){
                    // Sorting ascending by report time puts the oldest inserted row at index 0,
                    // and its time becomes the next downward point, saved under "other_report" +
                    // "_db".
                    Collections.sort(data.getData().getInsert(),new Comparator<DBMyReport>() {
                        @Override
                        public int compare(DBMyReport dbMyTaskList, DBMyReport t1) {
                            return dbMyTaskList.getReport_time().compareTo(t1.getReport_time());
                        }
                    });
                    // An empty insert list keeps the previous downward point unchanged.
                    if (data.getData().getInsert().size() > 0 ){
                        DBMyTaskListMode.getInstance().setDownIncrementTime(data.getData().getInsert().get(0).getReport_time(),myReportListModel.getModule_type()+"_db");
                    }
                }
                if (pullToRefreshView != null){
                    pullToRefreshView.loadmoreFinish(0);
                }
                // Rows from the server are shown by re-reading the database, with the same
                // minTime; isSort is false, so the adapter is only notified.
                getData(minTime,type,false);
            }

            @Override
            public void onFail(String error) {
                // Only load-more calls pass a view, so only they roll the page back on failure.
                if (pullToRefreshView != null){
                    page --;
                    pullToRefreshView.loadmoreFinish(0);
                }
            }
        });

    }

    private void getData(long minTime,int incrementType,boolean isSort){
        // The list is cleared in onFinish, right before it is refilled.
        DBMyReportListMode.getInstance().getDataFromStatusAndType(2, false, page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
            @Override
            public void onFinish(List<DBMyReport> data) {
                OtherReportSendMeActivity.this.data.clear();
                OtherReportSendMeActivity.this.data.addAll(data);
                // Example: after a downward fetch on page 3 that leaves 52 rows, the page falls
                // back to 2 and the end-of-list toast is shown. Filter reloads pass minTime 0 and
                // type 0, so they never trigger this.
                if (OtherReportSendMeActivity.this.data.size() < page * 20 && minTime != 0 && incrementType ==1) {
                    page --;
                    ToastView.toast(OtherReportSendMeActivity.this, "已经到底了哦", "");
                }

                for (int i = 0; i < OtherReportSendMeActivity.this.data.size(); i++) {
                    OtherReportSendMeActivity.this.data.get(i).setToModel();
                }
                // When no rows are found, the empty view shows a message in place of the list;
                // otherwise it is hidden.
                if (OtherReportSendMeActivity.this.data == null || OtherReportSendMeActivity.this.data.size() == 0) {
                    mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
                } else {
                    mEmptyView.hide();
                }
                sortDataByDay(OtherReportSendMeActivity.this.data,isSort);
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
        // The titles are index-aligned with mViewArray, and getPositon relies on the same order to
        // find which tab to retitle.
        expandTabView.setValue(mTextArray, null, mViewArray);
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                // The chosen value reloads the list, and choosing "全部" restores the default tab
                // title instead of showing that label.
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
    /**
     * Clears the current rows, turns off load-more, and sets either type or status from the menu
     * value. Every key comes from itemsVaule or itemsVaule2, so parseInt always gets a digit
     * string.
     */
    private void sortList(String key,boolean isSort){
        data.clear();
        animatedExpand.canLoadMore(false);

        if (Integer.parseInt(key) <= 3){
            type = Integer.parseInt(key);
        }else {
            if (key.equals("4")){
                status = -1;//全部
            }else if (key.equals("5")){
                status = 1;
            }else if(key.equals("6")){
                status = 2;
            }
        }

        // minTime and increment type 0 keep getData from treating this reload as paging, and
        // isSort makes sortDataByDay set the adapter again.
        minTime = 0;
        getData(minTime, 0, isSort);

    }
    /**
     * 通过当前内容排序。
     */
    private void sortDataByDay(List<DBMyReport> data, boolean isSort) {
        // The progress dialog is dismissed in each path below: after the log-sum call succeeds or
        // fails, or at once when there are no ids.
        showProgressDialog();
        dataList.clear();
        if (data.size() > 0){
            // Days are walked backward from the first row's day, so the code expects rows newest
            // first.
            Date da = new Date(data.get(0).getReport_time());
            GregorianCalendar time=new GregorianCalendar();
            time.setTime(da);
            // The span is whole days by long division. Example: first row on day 10 at 09:00 and
            // last on day 8 at 20:00 differ by 37 hours, so difDay is 1. The loop then runs i =
            // 0..2 and covers days 10, 9 and 8, which is why it goes one day past difDay.
            int difDay = Math.round((data.get(0).getReport_time() - data.get(data.size()-1).getReport_time()) / (1000 * 60 * 60 * 24));
            for (int i = 0; i <= difDay + 1; i++) {
                if (i!=0){
                    // The first pass uses the first row's own day, and each later pass steps back
                    // one day.
                    time.add(Calendar.DATE,-1);
                }
                // Hour, minute, second and millisecond are reset, so each bucket covers the whole
                // calendar day.
                time.set(GregorianCalendar.HOUR_OF_DAY, 0);
                time.set(GregorianCalendar.MINUTE, 0);
                time.set(GregorianCalendar.SECOND, 0);
                time.set(GregorianCalendar.MILLISECOND, 0);
                // startTime is the day's midnight; the same calendar is then moved to 23:59:59.999
                // for endTime.
                long startTime = time.getTimeInMillis();

                time.set(GregorianCalendar.HOUR_OF_DAY, 23);
                time.set(GregorianCalendar.MINUTE, 59);
                time.set(GregorianCalendar.SECOND, 59);
                time.set(GregorianCalendar.MILLISECOND, 999);
                long endTime = time.getTimeInMillis();

                List<DBMyReport> temp = new ArrayList<>();
                for (int j = 0; j < data.size(); j++) {
                    // Times from the day's start to its end, inclusive, are grouped.
                    if (data.get(j).getReport_time() >= startTime && data.get(j).getReport_time() <= endTime){
                        temp.add(data.get(j));
                    }
                }
                if (temp.size() > 0 ){
                    // Within a day, rows are ordered by real report time, latest first.
                    Collections.sort(temp,new Comparator<DBMyReport>() {
                        @Override
                        public int compare(DBMyReport dbMyReport, DBMyReport t1) {
                            return t1.getReal_report_time().compareTo(dbMyReport.getReal_report_time());
                        }
                    });
                    // Days with no rows are skipped, so a group index is not a fixed day offset.
                    dataList.add(temp);
                }
            }
        }
        // Builds a comma-joined id list, such as "12,15,20", for the log-sum request.
        String idString = "";
        for (int i = 0; i < data.size(); i++) {
            if(idString.equals("")){
                idString = data.get(i).getId() + "";
            }else {
                idString =idString + "," + data.get(i).getId();
            }
        }
        // After a filter change the adapter is set again; otherwise the existing adapter is told
        // that dataList changed.
        if (isSort){
            animatedExpand.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        // If no group is open after the rebuild, the first group, which is the newest day, is
        // expanded.
        if (animatedExpand.getCount() > 0){
            boolean isOpen = false;
            for (int i = 0; i < animatedExpand.getCount(); i++) {
                if (animatedExpand.isGroupExpanded(i))
                    isOpen = true;
            }
            if (!isOpen)
                animatedExpand.expandGroup(0);
        }

        if(!idString.isEmpty()){
            new ReportManager(this).getLogSum(idString, new HttpInterface<HttpResponse<List<LogSumResponModel>>>() {
                @Override
                public void onSuccess(HttpResponse<List<LogSumResponModel>> data) {
                    dismissDialog();
                    OtherReportSendMeActivity.this.dataLog.clear();
                    // A non-zero code leaves dataLog empty, and the adapter is still updated with
                    // the empty list.
                    if (data.getCode() == 0) {
                        dataLog.addAll(data.getData());
                    }
                    adapter.update(dataLog);
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(OtherReportSendMeActivity.this, error, "");
                    dismissDialog();
                }
            });
        }else {
            dismissDialog();
        }
    }


    /**
     * Closes the open drop-down, then retitles the tab for that view only when the text actually
     * differs.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }


    /**
     * Matches by reference and returns -1 for a view that is not in mViewArray.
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
        // The first back press closes an open drop-down; the activity finishes only when
        // onPressBack reports that nothing was open.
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

        // For any request or result code, the page is advanced and newer rows are fetched upward
        // (type 0) before the list is re-read.
        page ++;
        loadMoreData(null,0,limit,minTime);

        super.onActivityResult(requestCode, resultCode, data);
    }
}
