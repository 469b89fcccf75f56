/*
 * Shows the user's reports from a local store in an expandable list with one group per calendar
 * week, filtered by a type dropdown and a status dropdown. Filter picks and paging go through
 * getData, which reads the local store and hands the rows to sortDataByWeek; that method rebuilds
 * the groups in place in dataList, which the adapter was built with, and then fetches per-report
 * log sums. When the local store runs short on load more, or when another activity returns here,
 * loadMoreData pulls an increment from the server and then rereads the store. The fields page,
 * type, status and minTime hold the query state that all of these share.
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
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.adapter.MyReportListViewAdapter;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.oa.report.model.request.MyReportListModel;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.oa.report.model.response.ReportIncrementResponse;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReportActivity extends BaseActionBarActivity {

    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Keys sent back by the type dropdown; sortList treats any key of 3 or below as the new type
     * filter.
     */
    final String[] itemsVaule = new String[]{"0", "1", "2", "3"};
    /**
     * Keys sent back by the status dropdown; sortList maps "4" to -1, "5" to 1, "6" to 2 and "7"
     * to 3 in status.
     */
    private String[] itemsVaule2 = new String[]{"4", "5", "6", "7",};
    final String[] arr1 = new String[]{"全部", "日报", "周报", "月报"};
    final String[] arr3 = new String[]{"全部", "按时交", "补交", "缺写"};
    /**
     * One inner list per week, newest week first; the adapter is built with this same list object,
     * so it is cleared and refilled rather than replaced.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>();
    private List<DBMyReport> data = new ArrayList<>();
    private PullableExpandableListView animatedExpand;

    private EmptyView mEmptyView;
    private MyReportListViewAdapter ListViewAdapter;
    private int status = -1; //-1默认全部 1：按时交 2：补交 3：缺写
    private int type = -1; //-1默认 0全部 1日报 2周报 3月报
    private NativePlugin plugin;
    private List<MyReportAllTypeBean> alltypedata = new ArrayList<>();
    private Map<Long, LogSumResponModel> dataLog = new HashMap<>();
    /**
     * One-based page of 20 rows; the local query treats it as a running total, so page 3 asks for
     * up to 60 rows.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * 0 for the first load and after a filter change; load more sets it to the end of today.
     */
    private long minTime = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        new ActionMenuManager().setText("我的汇报").setBackText("返回");
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        // 下拉加载
        PullToRefreshLayout ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        //去掉默认带的箭头
        animatedExpand.setGroupIndicator(null);
        //点击事件，可以无限展开
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);

                }
                // Returning true consumes the click, so only the animated expand or collapse runs,
                // not the list's default toggle as well.
                return true;
            }
        });
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Example: page goes from 1 to 2 and the store returns 30 rows, fewer than 40, so
                // limit is 10 and the missing 10 older rows are asked of the server; with 40 or
                // more rows the store already has enough and is simply reread.
                page++;
                minTime= Utils.getTodayEndTime();
                DBMyReportListMode.getInstance().getDataFromStatusAndType(1,false,page, 20, status, type, minTime, new DMListener<List<DBMyReport>>() {
                    @Override
                    public void onFinish(List<DBMyReport> data) {
                            if (data.size()<page*20){
                                limit=page*20-data.size();
                                loadMoreData(pullToRefreshLayout, 1,limit,minTime);
                            }else {
                                getData(minTime,1, false);
                                pullToRefreshLayout.loadmoreFinish(0);
                            }
                    }
                });


            }
        });
        mEmptyView.addExtraView(ptrl);
        // The arguments match the first load at the end of onCreate.
        mEmptyView.setRetryListener(this, "getData", 0,0,false);
        ListViewAdapter = new MyReportListViewAdapter(this, dataList);
        animatedExpand.setAdapter(ListViewAdapter);
        // initView must run first because initVaule and initListener use the views it creates.
        initView();
        initVaule();
        initListener();
        getData(0,0,false);
    }


    //增量更新，type=0取最新数据，type=1加载更早的数据
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout, final int type, final int limit, final long minTime) {
        MyReportListModel myReportListModel = new MyReportListModel();
        if (type == 0) {
            // Newest increment: limit 0 is sent and no module type is set.
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getIncrementTime());
            myReportListModel.setLimit(0);
        } else {
            myReportListModel.setModule_type("my_report");
            myReportListModel.setIdentity(DBMyReportListMode.getInstance().getDownIncrementTime("my_report"));
            myReportListModel.setLimit(limit);
        }
        myReportListModel.setIncrement_type(type);
        new ReportDataManager(this).getMyReportList(myReportListModel, new HttpInterface<HttpResponse<ReportIncrementResponse<DBMyReport>>>() {
            @Override
            public void onSuccess(HttpResponse<ReportIncrementResponse<DBMyReport>> data) {
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                // After the server call succeeds the local store is reread, so the rows shown
                // always come from the store and not directly from the response.
                getData(minTime, 1,false);
            }

            @Override
            public void onFail(String error) {
                if (pullToRefreshLayout != null) {
                    // Only the load-more path passes a layout, so only it rolls page back; a call
                    // from onActivityResult keeps the raised page.
                    page -= 1;
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                ToastView.toast(MyReportActivity.this, error, "");
            }
        });
    }

    private void getData(long minTime,int incrementType,boolean isSort) {
        // Cleared in the callback, right before it refills it.
        DBMyReportListMode.getInstance().getDataFromStatusAndType(1, false, page, 20, status, type,minTime, new DMListener<List<DBMyReport>>() {
            @Override
            public void onFinish(List<DBMyReport> data1) {
                data.clear();
                data.addAll(data1);
                // On a load-more reread that still comes back short, page steps back so the next
                // load more asks for the same page again; for example page 3 with 50 rows becomes
                // page 2.
                if (data.size()<page*20&&minTime!=0l&&incrementType==1){
                    page-=1;
                }
                if (data != null
                        && data.size() != 0) {
                    mEmptyView.hide();
                } else {
                    mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
                }
                sortDataByWeek(data,isSort);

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

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("类型");
        mTextArray.add("状态");
        expandTabView.setValue(mTextArray, null, mViewArray);
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText, int position) {
                sortList(distance, true);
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


    private void sortList(String key,boolean isSort) {
        // Load more is switched off once a filter is picked.
        animatedExpand.canLoadMore(false);
        // parseInt throws on a non-numeric key; the keys come from itemsVaule and itemsVaule2.
        if (Integer.parseInt(key) <= 3) {
            type = Integer.parseInt(key);
        } else if (key.equals("4")) {
            status = -1;
        } else if (key.equals("5")) {
            status = 1;
        } else if (key.equals("6")) {
            status = 2;
        } else if (key.equals("7")) {
            status = 3;
        }
        // A filter change reads from the start again, as a first load with increment type 0.
        minTime = 0l;
        getData(0,0,isSort);

    }


    /**
     * Shows the progress dialog on entry, and each path below dismisses it.
     */
    private void sortDataByWeek(List<DBMyReport> data,boolean isSort) {
        showProgressDialog();
        dataList.clear();
        // With one item, a copy of the list becomes the single group; with none, no group is added.
        if (data.size() > 1) {
            // The grouping relies on data being ordered newest first: item 0 fixes the first week
            // and the last item ends the loop.
            long weekStartTime = Utils.getWeekFirstDay(data.get(0).getReport_time());//第一条汇报所在周的起始时间
            for (int i = 0; i < 10000; i++) {
                List<DBMyReport> temp = new ArrayList<>();
                // Pass 0 takes everything at or after the newest week's start; each later pass
                // takes the half-open week [start − 7 days, start) and then moves start back by
                // 604800000 ms, which is seven days.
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

                // Weeks with no reports produce no group.
                if (temp.size() > 0) {
                    dataList.add(temp);
                }
                // Example: newest week starts at W and the oldest report is at W − 10 days. Pass 1
                // moves start to W − 7 days, which is still later than the oldest report, so the
                // loop goes on. Pass 2 moves it to W − 14 days and the loop stops. The 10000 limit
                // only caps the loop.
                if (weekStartTime < data.get(data.size() - 1).getReport_time()) {
                    break;
                }
            }
        }else if (data.size() == 1) {
            dataList.add(new ArrayList<>(data));
        }
        // Comma-joined ids of every row, for example "12,15,20", sent in one log-sum request.
        String id = "";
        for (int i = 0; i < data.size(); i++) {
            if (id.equals("")) {
                id += data.get(i).getId();
            } else {
                id += "," + data.get(i).getId();
            }
        }
        // A filter change sets the adapter again; a paging reread only notifies it.
        if (isSort){
            animatedExpand.setAdapter(ListViewAdapter);

        }else{
            ListViewAdapter.notifyDataSetChanged();

        }
        // Every week group starts expanded, without animation.
        for (int i = 0; i < ListViewAdapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }
        // With no rows there is nothing to ask for, so the dialog is dismissed at once.
        if (!id.isEmpty()) {
            new ReportDataManager(this).getLogSum(id, new HttpInterface<Map<Long, LogSumResponModel>>() {
                @Override
                public void onSuccess(Map<Long, LogSumResponModel> data) {
                    dismissDialog();
                    dataLog = data;
                    ListViewAdapter.update(data);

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
        expandTabView.onPressBack();
        int position = getPositon(view);
        // The title is left as it is when the view is not one of the two dropdowns or the text
        // already matches; picking "全部" shows the tab's own label.
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Compared by reference, so only the exact dropdown instances in mViewArray match.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the dropdown bar first; the activity closes only when that call
        // returns false.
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
        // Runs for any request and result code: it raises page, fetches the newest server
        // increment without a layout, and then rereads the store in the success callback.
        page++;
        loadMoreData(null, 0,limit,minTime);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
