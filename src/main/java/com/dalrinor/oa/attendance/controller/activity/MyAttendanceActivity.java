/*
 * Shows attendance records in an expandable list of weeks, each holding one group per day, with a
 * status filter, a type filter and pull-up paging. onCreate wires the views and calls getDataList,
 * which asks AttendanceManager for the records between currentMinTime and currentMaxTime under the
 * current status and type. It sorts each batch, merges it into data, and makeData rebuilds
 * dataList for the adapter. After each load the window slides down to older records. onLoadMore
 * first pulls older records from the server when the local store has not reached the window.
 * Filter choices and observer updates reset the window and reload from scratch.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.controller.adapter.MyAttendanceAdapter;
import com.dalrinor.oa.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.oa.attendance.model.bean.MyAttendanceDataBean;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Attached to the app observable under ObserverTags.MyAttendanceActivity in onCreate and detached
 * in onDestroy; update() receives the appealable count.
 */
public class MyAttendanceActivity extends BaseActionBarActivity implements Observer {

    private ActionMenuManager actionMenuManager;

    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewRight viewRight;

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableExpandableListView animatedExpand;

    /**
     * Dropdown views in tab order; getPositon turns a view into its tab index by this order, so
     * viewLeft is tab 0 and viewRight tab 1.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    private EmptyView mEmptyView;

    /**
     * Keys sent back by viewLeft; its listener maps "0", "1", "2" to status -1, 1 and 2.
     */
    final String items[] = {"0", "1", "2"};
    /**
     * Keys sent back by viewRight; its listener maps "3", "4", "5" to ALLTYPE, OUTWORKTYPE and
     * NEIQINTYPE.
     */
    private String items2[] = {"3", "4", "5"};

    /**
     * Labels for all, normal and abnormal; choosing 全部 (all) restores the plain tab title.
     */
    final String arr1[] = {"全部", "正常", "异常"};
    final String arr2[] = {"全部", "外勤", "内勤"};

    private MyAttendanceAdapter adapter;

    /**
     * Weeks of day groups, newest week first; makeData clears and refills this same list rather
     * than replacing it.
     */
    private ArrayList<List<MyAttendanceDataBean>> dataList = new ArrayList<>();

    /**
     * -1 means no filter; both values go straight into the query in getDataList.
     */
    private int type = -1;
    private int status = -1;

    private int page = 1;
    /**
     * Every record loaded so far; a refresh replaces it, a page appends to it, and makeData
     * rebuilds the whole list from it each time.
     */
    private List<IntegrationAttendanceBean> data = new ArrayList<>();
    /**
     * Query window: currentMaxTime starts at today 23:59:59, and each finished load sets it to
     * currentMinTime, so the next page asks for the span just below.
     */
    private long currentMinTime = 0;
    private long currentMaxTime = 0;

    private NativePlugin plugin;

    /**
     * Type codes passed to the query; ALLTYPE equals the "no filter" value -1.
     */
    public static int OUTWORKTYPE = 3;
    public static int NEIQINTYPE = 99;
    public static int ALLTYPE = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        actionMenuManager = new ActionMenuManager();
        String title = getIntent().getStringExtra("title");
        actionMenuManager.setText(title).setBackText("返回");

        AppManager.getInstance().getObservable().attachObserver(ObserverTags.MyAttendanceActivity, this);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        // Paging starts enabled because both filters start at "all".
        animatedExpand.canLoadMore(true);
        animatedExpand.cannotrefresh(false);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true skips the list's own expand handling, so only the animated expand
                // or collapse runs.
                return true;
            }
        });

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // Pull-down refresh does nothing here.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // If the stored lower bound for history_identity is already below currentMinTime,
                // the next page can be read locally; otherwise older records are fetched from the
                // server first.
                if (DBMyAttendanceListMode.getInstance().getDownIncrementTime("history_identity") < currentMinTime) {
                    getDataList(false, false, pullToRefreshLayout);
                } else {
                    loadMoreData(pullToRefreshLayout);
                }
            }
        });
        initView();
        // Refresh mode with isSort false builds a fresh window ending today.
        getDataList(true, false, null);
        initListener();
    }

    /**
     * Requests up to 20 records from the stored history_identity with increment type 1. On success
     * it ignores the response body and rereads the next page through getDataList. On failure it
     * shows the error and ends the load-more state.
     */
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout) {
        AttendanceIncrementModel attendanceIncrementModel = new AttendanceIncrementModel();
        long downIcrementTime = DBMyAttendanceListMode.getInstance().getDownIncrementTime("history_identity");
        attendanceIncrementModel.setIdentity(downIcrementTime);
        attendanceIncrementModel.setIncrement_type(1);
        attendanceIncrementModel.setLimit(20);
        AttendanceManager.getInstance().getDataManager().AttendanceIncrement(attendanceIncrementModel, new HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> datas) {
                getDataList(false, false, pullToRefreshLayout);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(MyAttendanceActivity.this, error, "");
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

    private void makeData(List<IntegrationAttendanceBean> listData) {
        //处理成数据格式
        dataList.clear();
        List<List<IntegrationAttendanceBean>> dataSortByWeek = new ArrayList<>();
        // With zero or one record there is nothing to split, so the list becomes one week. An
        // empty list then yields an empty map, dataList stays empty and the empty view appears.
        if (listData.size() > 1) {
            // group the records into weeks (604800000 ms), walking backwards from the newest week
            long weekStartTime = Utils.getWeekFirstDay(listData.get(0).getDate_time());
            // 10000 only caps the walk; the break below ends it once the week start passes the
            // oldest record.
            for (int i = 0; i < 10000; i++) {
                List<IntegrationAttendanceBean> temp = new ArrayList<>();
                // The first pass takes every record from the newest week's start onward.
                if (i == 0) {
                    for (int j = 0; j < listData.size(); j++) {
                        if (listData.get(j).getDate_time() >= weekStartTime) {
                            temp.add(listData.get(j));
                        }
                    }
                } else {
                    for (int j = 0; j < listData.size(); j++) {
                        // Later passes take the half-open span [weekStartTime - 604800000,
                        // weekStartTime), then move the start back one week.
                        if (listData.get(j).getDate_time() >= (weekStartTime - Long.parseLong("604800000")) && listData.get(j).getDate_time() < weekStartTime) {
                            temp.add(listData.get(j));
                        }
                    }
                    weekStartTime -= Long.parseLong("604800000");
                }
                if (temp.size() > 0) dataSortByWeek.add(temp);
                // Example: if the newest week starts at W and the oldest record is 10 days before
                // W, pass 1 ends with a start of W-7d, which is not older. Pass 2 collects [W-14d,
                // W-7d), sets the start to W-14d, and stops. Weeks with no records are skipped.
                if (weekStartTime < listData.get(listData.size() - 1).getDate_time()) {
                    break;
                }
            }
        } else {
            dataSortByWeek.add(listData);
        }
        for (int i = 0; i < dataSortByWeek.size(); i++) {
            // LinkedHashMap keeps days in list order, newest first. Keys are the exact date_time
            // value, so only records with equal values share a day.
            LinkedHashMap<String, List<IntegrationAttendanceBean>> map = new LinkedHashMap<>();
            for (int j = 0; j < dataSortByWeek.get(i).size(); j++) {
                if (map.containsKey(dataSortByWeek.get(i).get(j).getDate_time() + "")) {
                    map.get(dataSortByWeek.get(i).get(j).getDate_time() + "").add(dataSortByWeek.get(i).get(j));
                } else {
                    List<IntegrationAttendanceBean> listTemp = new ArrayList<>();
                    listTemp.add(dataSortByWeek.get(i).get(j));
                    map.put(dataSortByWeek.get(i).get(j).getDate_time() + "", listTemp);
                }
            }
            if (map.size()>0) {
                List<MyAttendanceDataBean> listBean = new ArrayList<>();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    MyAttendanceDataBean myAttendanceDataBean = new MyAttendanceDataBean();
                    myAttendanceDataBean.setTime(Long.parseLong(key));
                    List<IntegrationAttendanceBean> list = map.get(key);
                    // The input is sorted newest first by sort time, so reversing lists each day's
                    // records oldest to newest.
                    Collections.reverse(list);
                    myAttendanceDataBean.setListChild(list);
                    listBean.add(myAttendanceDataBean);
                }
                dataList.add(listBean);
                // Sorting after each add keeps weeks ordered by their first day's time, newest
                // first.
                Collections.sort(dataList, new Comparator<List<MyAttendanceDataBean>>() {
                    @Override
                    public int compare(List<MyAttendanceDataBean> myAttendanceDataBeen, List<MyAttendanceDataBean> t1) {
                        return t1.get(0).getTime().compareTo(myAttendanceDataBeen.get(0).getTime());
                    }
                });
            }
        }
        adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
        // Shows "no attendance data for now" when no week has records; otherwise hides the empty
        // view.
        if (dataList.size() == 0) {
            mEmptyView.showMessage("暂时没有考勤数据", R.drawable.no_check);
        } else {
            mEmptyView.hide();
        }
    }

    private void initView() {
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(pullToRefreshLayout);
        // The empty view's retry is tied to this activity's "getDataList" by name.
        mEmptyView.setRetryListener(this, "getDataList");
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        viewLeft = new ViewLeft(this, arr1, items);
        viewRight = new ViewRight(this, arr2, items2);

        // Expects the launching intent to carry a "count" string that is empty or numeric. The
        // appeal button appears only for a positive count, with the badge capped at "99+".
        if (getIntent().getStringExtra("count").equals("") || Long.parseLong(getIntent().getStringExtra("count")) <= 0) {

        } else {
            actionMenuManager.setRightText("可申诉", Long.parseLong(getIntent().getStringExtra("count")) > 99 ? "99+" : "" + Long.parseLong(getIntent().getStringExtra("count")), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyAttendanceActivity.this, AttendancePendingActivity.class);
                    startActivity(intent);
                }
            });
        }


        // This order fixes the tab indexes that onRefresh and getPositon use.
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("按状态");
        mTextArray.add("按类型");
        expandTabView.setValue(mTextArray, null, mViewArray);

        // The adapter gets the same dataList that makeData refills.
        adapter = new MyAttendanceAdapter(this, dataList, false);
        animatedExpand.setAdapter(adapter);
    }

    private int willPosition = -1;

    /**
     * isRefresh true with isSort false starts a new window ending today. isRefresh true with
     * isSort true resets only the upper bound, so the filtered reload covers everything paged so
     * far. isRefresh false reads the next page below currentMaxTime.
     */
    private void getDataList(Boolean isRefresh, Boolean isSort, final PullToRefreshLayout pullToRefreshLayout) {
        if (isRefresh) {
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            currentMaxTime = calendar.getTimeInMillis();
            if (!isSort) {
                currentMinTime = AttendanceManager.getInstance().getCurrentPageMaxTime(currentMaxTime);
            }
        } else {
            currentMinTime = AttendanceManager.getInstance().getCurrentPageMaxTime(currentMaxTime);
        }
        AttendanceManager.getInstance().getAttendanceList(currentMinTime, currentMaxTime, status, type, new DMListener<List<IntegrationAttendanceBean>>() {
            @Override
            public void onFinish(List<IntegrationAttendanceBean> data_) {
                // Slides the window down so the next page ends where this one started.
                currentMaxTime = Long.parseLong(currentMinTime + "");
                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.loadmoreFinish(0);
                // Sorts the batch by sort time, newest first.
                Collections.sort(data_, new Comparator<IntegrationAttendanceBean>() {
                    @Override
                    public int compare(IntegrationAttendanceBean integrationAttendanceBean, IntegrationAttendanceBean t1) {
                        return t1.getSortTime().compareTo(integrationAttendanceBean.getSortTime());
                    }
                });
                // A refresh replaces the loaded records; paging appends the older batch.
                if (isRefresh) {
                    data.clear();
                    data.addAll(data_);
                } else {
                    data.addAll(data_);
                }
                makeData(data);
            }
        });
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(final String distance, String showText, int position) {
                // Clears old weeks before the filtered reload rebuilds them.
                dataList.clear();
                if (distance.equals("0")) {
                    status = -1;
                    // Paging stays enabled only while both status and type are "all".
                    if (type == -1) {
                        animatedExpand.canLoadMore(true);
                    } else {
                        animatedExpand.canLoadMore(false);
                    }
                } else if (distance.equals("1")) {
                    status = 1;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("2")) {
                    status = 2;
                    animatedExpand.canLoadMore(false);
                }
                // Collapses the dropdown and retitles the status tab.
                onRefresh(viewLeft, showText.equals("全部") ? "按状态" : showText);
                // Reloads with the new filter, keeping the window's lower bound.
                getDataList(true, true,null);
            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(final String distance, final String showText) {
                dataList.clear();
                if (distance.equals("3")) {
                    type = ALLTYPE;
                    if (status == -1) {
                        animatedExpand.canLoadMore(true);
                    } else {
                        animatedExpand.canLoadMore(false);
                    }
                } else if (distance.equals("4")) {
                    type = OUTWORKTYPE;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("5")) {
                    type = NEIQINTYPE;
                    animatedExpand.canLoadMore(false);
                }
                // Collapses the dropdown and retitles the type tab, then reloads the same way as
                // the status filter.
                onRefresh(viewRight, showText.equals("全部") ? "按类型" : showText);
                getDataList(true, true, null);
            }
        });
    }

    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        // A -1 position means the view is not a tab; the title is set only when it changes.
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Matches by reference, not equality, so only the exact view instances in mViewArray
            // are found.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Closes an open dropdown first; the screen finishes only when onPressBack returns false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.MyAttendanceActivity);
        super.onDestroy();
    }

    @Override
    public void update(Object... objs) {
        // objs[0] is the appealable count; its string form must parse as a long.
        long count = Long.parseLong(objs[0].toString());
        if (count > 0) {
            // Unlike initView, this badge shows the raw number without the "99+" cap.
            String num = "" + count;
            actionMenuManager.setRightText("可申诉", num, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyAttendanceActivity.this, AttendancePendingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // Clears the right-hand action text when nothing can be appealed.
            actionMenuManager.setRightText("", null);
        }
        // Rebuilds the window from today and reloads, replacing all loaded records.
        getDataList(true, false, null);
    }
}
