/*
 * Shows the user's own reports from the local database as an expandable list grouped into
 * week-long spans, filtered by a type tab and a status tab. getData reads one page from
 * DBMyReportListMode. sortDataByWeek then builds the groups in dataList, the list the adapter was
 * built over, and requests per-report summaries, while getData separately fetches the all-type
 * list; both results reach the adapter through adapter.update. Loading more first checks whether
 * the local store already holds enough rows. If it does not, loadMoreData asks the server for the
 * shortfall and then rereads the database. The fields page, limit, minTime, status and type are
 * shared by all these callbacks.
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
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.adapter.MyReportListViewAdapter;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的汇报
 */
public class MyReportActivity extends BaseActionBarActivity {
    private NativePlugin plugin;

    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private ViewLeft viewLeft;
    private ViewRight viewRight;

    final String[] itemsVaule = {"0", "1", "2", "3"};
    /**
     * Status keys 4 to 7 do not overlap the type keys 0 to 3, so sortList can tell which tab a key
     * came from by its value alone.
     */
    private String[] itemsVaule2 = {"4", "5", "6", "7"};
    final String[] arr1 = {"全部", "日报", "周报", "月报"};
    final String[] arr3 = {"全部", "按时交", "补交", "缺写"};
    private ExpandTabView expandTabView;

    /**
     * One inner list per week span, built by sortDataByWeek; the same list object is given to the
     * adapter, so it is cleared and refilled rather than reassigned.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>(); //group - child
    /**
     * Flat rows of the current page as read from the database; getData replaces its contents on
     * every read.
     */
    private List<DBMyReport> data = new ArrayList<>();
    private MyReportListViewAdapter adapter;

    private PullableExpandableListView animatedExpand;
    private EmptyView mEmptyView;
    private int status = -1; //提交状态 -1：全部 ， 1按时交 2补交 3 缺交
    private int type = -1;  //类型：取 itemsVaule 的值，0全部 1日报 2周报 3月报

    private List<MyReportAllTypeBean> alltypedata = new ArrayList<>();
    private ArrayList<LogSumResponModel> dataLog = new ArrayList<>();
    /**
     * page starts at 1, limit holds the number of rows last requested from the server, and minTime
     * 0 marks a first or filter load rather than a load-more.
     */
    private int page = 1;
    private int limit = 20;
    private long minTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        new ActionMenuManager().setText("我的汇报").setBackText("返回");

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);

        final PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        // sortList calls canLoadMore(false), so once a filter is chosen load-more is turned off.
        animatedExpand.canLoadMore(true);


        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the default expand or collapse does not
                // run on top of the animated one.
                return true;

            }
        });

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the read so that the read covers every row through the
                // new page; loadMoreData's onFail steps it back.
                page = page + 1;
                minTime = Utils.getTodayEndTime();
                DBMyReportListMode.getInstance().getDataFromStatusAndType(1, false, page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
                    @Override
                    public void onFinish(List<DBMyReport> data) {
                        // The check expects the read to return all rows up to this page, page * 20
                        // in all. Example: on page 2 it should return 40 rows; if it returns 33,
                        // limit becomes 7 and only those 7 are requested from the server.
                        if (data.size() < page * 20) {  //判断本地是否有足够的数据
                            limit = page * 20 - data.size();
                            loadMoreData(pullToRefreshLayout, 1, limit, minTime);
                        } else {
                            // Enough rows are stored locally, so the list is rebuilt from the
                            // database with incrementType 1 and the load-more spinner is stopped
                            // at once.
                            getData(minTime, 1, false);
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                    }
                });
            }
        });
        mEmptyView.addExtraView(pullToRefreshLayout);
        mEmptyView.setRetryListener(this, "getData", 0, 0, false);
        adapter = new MyReportListViewAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);


        initView();
        initVaule();
        initListener();

        // The first read uses minTime 0 and incrementType 0, so getData never steps page back
        // here.
        getData(0, 0, false);

    }

    /**
     * Requests report rows from the server, then rebuilds the list from the database through
     * getData. type 0 asks for an increment from getIncrementTime with limit 0; any other type
     * asks for the my_report module from getDownIncrementTime with the given limit. The parameters
     * type, limit and minTime shadow the fields of the same names.
     */
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout, int type, int limit, final long minTime) {
        MyReportListModel myReportListModel = new MyReportListModel();
        if (type == 0) {
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
            myReportListModel.setLimit(0);
        } else {
            myReportListModel.setModule_type("my_report");
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getDownIncrementTime("my_report"));
            myReportListModel.setLimit(limit);
        }
        myReportListModel.setIncrement_type(type);
        ReportManager reportManager = new ReportManager(this);
        reportManager.getMyReportList(myReportListModel, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                // pullToRefreshLayout is null when the call comes from onActivityResult, which has
                // no spinner to stop.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                // The response body is not read here; the list is rebuilt by rereading the
                // database.
                getData(minTime, 1, false);
            }

            @Override
            public void onFail(String error) {
                // Undoes the page increment made by the caller before this request.
                page--;
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                ToastView.toast(MyReportActivity.this, error, "");
            }
        });
    }

    /**
     * Rebuilds the list from the local database for the current page and filters. data is cleared
     * in onFinish, right before it is refilled.
     */
    private void getData(final long minTime, final int incrementType, final boolean isSort) {
        DBMyReportListMode.getInstance().getDataFromStatusAndType(1, false, page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
            @Override
            public void onFinish(List<DBMyReport> data1) {
                data.clear();
                data.addAll(data1);
                // A load-more read (incrementType 1, nonzero minTime) that still yields fewer than
                // page * 20 rows steps page back. Example: page 3 with 45 rows returns page to 2.
                if (data.size() < page * 20 && minTime != 0 && incrementType == 1) {
                    page--;
                }
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setToModel();
                }
                if (data == null || data.size() == 0) {
                    mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
                } else {
                    mEmptyView.hide();
                }
                // The groups are built before the all-type list arrives, and each callback passes
                // both alltypedata and dataLog to the adapter.
                sortDataByWeek(data, isSort);
                ReportManager reportManager = new ReportManager(MyReportActivity.this);
                reportManager.getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
                    @Override
                    public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
                        // A null response leaves alltypedata as it was.
                        if (data != null) {
                            alltypedata.clear();
                            alltypedata.addAll(data.getData());
                            adapter.update(alltypedata, dataLog);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastView.toast(MyReportActivity.this, error, "");
                    }
                });
            }
        });


    }

    /**
     * 初始化控件
     */
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        // Each tab receives display texts and parallel keys; the key of the chosen item is what
        // sortList receives.
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        viewRight = new ViewRight(this, arr3, itemsVaule2);
    }

    /**
     * 初始化变量
     */
    private void initVaule() {
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("类型");
        mTextArray.add("状态");
        // The order of mViewArray is the position getPositon returns, so the two titles must stay
        // in the same order as the views.
        expandTabView.setValue(mTextArray, null, mViewArray);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int id) {
                // isSort true makes sortDataByWeek set the adapter again instead of only notifying
                // it.
                sortList(distance, true);
                // Choosing 全部 puts back the tab's own title instead of showing 全部.
                onRefresh(viewLeft, showText.equals("全部") ? "类型" : showText);
            }
        });


        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                sortList(distance, true);
                onRefresh(viewRight, showText.equals("全部") ? "状态" : showText);
            }
        });
    }

    /**
     * 对列表排序
     */
    private void sortList(String key, boolean isSort) {
        animatedExpand.canLoadMore(false);

        // Keys 0 to 3 set type and keys 4 to 7 set status; for example key 6 sets status to 2. A
        // key that is not a number makes parseInt throw.
        if (Integer.parseInt(key) <= 3) { //此为类型
            type = Integer.parseInt(key);
        } else if (key.equals("4")) { //此为状态
            status = -1;
        } else if (key.equals("5")) {
            status = 1;
        } else if (key.equals("6")) {
            status = 2;
        } else if (key.equals("7")) {
            status = 3;
        }
        // minTime 0 makes the next read count as a fresh load, so page is not stepped back.
        minTime = 0;
        //分页获取，更新排序规则
        getData(0, 0, isSort);
    }

    /**
     * 按周排序
     */
    private void sortDataByWeek(List<DBMyReport> data, boolean isSort) {
        // The dialog opened here is dismissed on every path: when the summary request succeeds or
        // fails, or at once when no ids were collected.
        showProgressDialog();
        long weekStartTime;
        dataList.clear();
        if (data.size() > 1) {
            // With two or more rows, the first span starts at Utils.getWeekFirstDay of the first
            // row's report time.
            weekStartTime = Utils.getWeekFirstDay(data.get(0).getReport_time());
            for (int i = 0; i < 10000; i++) {
                List<DBMyReport> temp = new ArrayList<>();
                // Pass 0 takes rows at or after weekStartTime. Each later pass takes rows in the
                // 604800000 span just before weekStartTime, then moves weekStartTime back by that
                // span.
                if (i == 0) {
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getReport_time() >= weekStartTime) {
                            temp.add(data.get(j));
                        }
                    }
                } else {
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getReport_time() >= weekStartTime - Long.parseLong("604800000") && data.get(j).getReport_time() < weekStartTime) {
                            temp.add(data.get(j));
                        }
                    }
                    weekStartTime = weekStartTime - Long.parseLong("604800000");
                }
                // Spans with no rows add no group.
                if (temp.size() > 0) {
                    dataList.add(temp);
                }
                // Example with span start W: rows at W+1, W-1 and W-800000000 give three passes
                // and three groups. The third pass moves W back to W-1209600000, which is below
                // the last row's time, so the loop breaks. The bound of 10000 only caps the number
                // of passes.
                if (weekStartTime < data.get(data.size() - 1).getReport_time()) {
                    break;
                }
            }
        } else if (data.size() == 1) {
            // With one row, a copy of the list becomes the single group; with none, no group is added.
            dataList.add(new ArrayList<>(data));
        }
        //获取汇总
        String idString = "";
        // Row ids are joined with commas; for example 3, 8 and 9 give "3,8,9". With no rows the
        // string stays empty and no summary is requested.
        for (int i = 0; i < data.size(); i++) {
            if (idString.equals("")) {
                idString += data.get(i).getId();
            } else {
                idString += "," + data.get(i).getId();
            }
        }

        if (isSort) {
            animatedExpand.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // If no group is open, the first group is expanded.
        if (animatedExpand.getCount() > 0) {
            boolean isOpen = false;
            for (int j = 0; j < animatedExpand.getCount(); j++) {
                if (animatedExpand.isGroupExpanded(j)) {
                    isOpen = true;
                }
            }
            if (!isOpen) {
                animatedExpand.expandGroup(0);
            }
        }

        if (!idString.isEmpty()) {
            ReportManager reportManager = new ReportManager(this);
            reportManager.getLogSum(idString, new HttpInterface<HttpResponse<List<LogSumResponModel>>>() {
                @Override
                public void onSuccess(HttpResponse<List<LogSumResponModel>> data) {
                    dismissDialog();
                    dataLog.clear();
                    // A nonzero code leaves dataLog empty, yet the adapter is still updated.
                    if (data.getCode() == 0) {
                        dataLog.addAll(data.getData());
                    }
                    adapter.update(alltypedata, dataLog);

                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(MyReportActivity.this, error, "");
                    dismissDialog();
                }
            });
        } else {
            dismissDialog();
        }
    }

    private void onRefresh(View view, String showText) {
        // Closes any open dropdown, then changes the tab title only when it differs. A view not
        // found in mViewArray gives -1 and is ignored.
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Matches by reference, not equals; returns -1 when the view is not in the array.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when onPressBack returns false.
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
        // Any result, whatever its codes, advances page and asks for a type-0 increment with no
        // layout. Success rereads the list with incrementType 1; failure steps page back.
        page = page + 1;
        loadMoreData(null, 0, limit, minTime);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
