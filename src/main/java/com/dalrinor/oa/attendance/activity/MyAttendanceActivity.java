/*
 * Lists the user's own attendance records from a local store reached through
 * DBMyAttendanceListMode, shown as an expandable list. Its groups are weeks, newest first, and its
 * children are days. Every load puts the fetched records into data, and makeData then rebuilds
 * dataList, which the adapter shows before the list expands its first group. Two dropdown tabs set
 * the status and type filters and reload the list. Pulling up asks for one more 20-record page and
 * may first fetch an increment through AttendanceManager before reading the store again. The
 * activity also observes an appeal count and shows it in the action bar.
 */
package com.dalrinor.oa.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.attendance.model.request.AttendanceIncrementModel;
import com.dalrinor.oa.attendance.model.response.AttendanceIncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.attendance.adapter.MyAttendanceAdapter;
import com.dalrinor.oa.attendance.bean.MyAttendanceDataBean;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.manager.AttendanceManager;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MyAttendanceActivity extends BaseActionBarActivity implements Observer {
    private ActionMenuManager actionMenuManager;
    private PullToRefreshLayout pullToRefreshLayout;
    private NativePlugin plugin;
    private EmptyView mEmptyView;

    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    private MyAttendanceAdapter adapter;

    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Values given to ViewLeft alongside arr1's labels and returned as distance by its select
     * listener; initListener maps them to status.
     */
    final String[] itemsVaule = new String[] {"0", "1", "2"};
    /**
     * Values given to ViewRight alongside arr2's labels; initListener maps them to type.
     */
    private String[] itemsVaule2 = new String[] { "3", "4", "5" };
    final String[] arr1 = new String[] {"全部", "正常", "异常"};
    final String[] arr2 = new String[] { "全部", "外勤", "内勤"};

    private PullableExpandableListView animatedExpand;
    /**
     * Week groups, each a list of day beans; makeData clears and refills this same list object,
     * which is the one handed to the adapter.
     */
    private ArrayList<List<MyAttendanceDataBean>> dataList = new ArrayList<>();

    /**
     * -1 means no filter (the 全部 choice); initListener sets type to 3 or 99 and status to 1 or 2,
     * and both are passed to every local query.
     */
    private int type = -1;
    private int status = -1;
    /**
     * Number of 20-record pages wanted; each query asks for page*20 rows, so page 2 requests 40.
     */
    private int page = 1;
    /**
     * Records from the latest local query; makeData reads them, and loadMoreData takes the last
     * one's rule_handle_time.
     */
    private List<DBMyAttendanceList> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        actionMenuManager = new ActionMenuManager();
        String title = getIntent().getStringExtra("title");
        actionMenuManager.setText(title)
                .setBackText("返回");
        // Registered under this tag so update() receives appeal counts; onDestroy detaches with
        // the same tag.
        WApplication.getObservable().attachObserver(ObserverTags.MyAttendanceActivity,this);
        animatedExpand = (PullableExpandableListView)findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        animatedExpand.canLoadMore(true);
        animatedExpand.cannotrefresh(false);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click, so the list's default expand or collapse does
                // not also run on top of the animated one.
                if (animatedExpand.isGroupExpanded(i)) {
                    animatedExpand.collapseGroupWithAnimation(i);
                } else {
                    animatedExpand.expandGroupWithAnimation(i);
                }
                return true;
            }
        });

        //上拉加载控件
        pullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the query so it asks for the next page's worth;
                // loadMoreData lowers it again on failure or when too few rows exist.
                page++;
                long identity = Utils.getTodayEndTime();
                DBMyAttendanceListMode.getInstance().getMyAttendanceList(identity, page*20,status,type, new DMListener<List<DBMyAttendanceList>>() {
                    @Override
                    public void onFinish(List<DBMyAttendanceList> list) {
                        // This compares the records already held in data, not the new list, with
                        // page*20; if data is short the server increment path runs, otherwise the
                        // new list replaces data and the load-more indicator is closed.
                        if (data.size() < page*20) {
                            loadMoreData(pullToRefreshLayout);
                        } else {
                            data.clear();
                            data.addAll(list);
                            makeData(data);
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                    }
                });
            }
        });

        initView();
        initVaule();
        initListener();
    }

    /**
     * Asks the server for up to 20 history records starting at the stored "history_identity"
     * increment time, then reads the local store again.
     */
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout) {
        AttendanceIncrementModel attendanceIncrementModel = new AttendanceIncrementModel();
        attendanceIncrementModel.setIdentity(DBMyAttendanceListMode.getInstance().getDownIncrementTime("history_identity"));
        attendanceIncrementModel.setIncrement_type(1);
        attendanceIncrementModel.setLimit(20);
        AttendanceManager.AttendanceIncrement(attendanceIncrementModel, new HttpInterface<HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>>>() {
            @Override
            public void onSuccess(HttpResponse<AttendanceIncrementResponse<DBMyAttendanceList>> datas) {
                // identity is the rule_handle_time of the last held record, or today's end time
                // when nothing is held; the second query below starts from it.
                long identity = Utils.getTodayEndTime();
                if (data.size() > 0) {
                    identity = data.get(data.size()-1).getRule_handle_time();
                }
                final long finalIdentity = identity;
                // Rereads from today's end time with the current page*20 limit and redraws, so
                // whatever the increment stored is shown.
                DBMyAttendanceListMode.getInstance().getMyAttendanceList(Utils.getTodayEndTime(), page*20, status,type, new DMListener<List<DBMyAttendanceList>>() {
                    @Override
                    public void onFinish(List<DBMyAttendanceList> list) {
                        data.clear();
                        data.addAll(list);
                        makeData(data);
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                });
                DBMyAttendanceListMode.getInstance().getMyAttendanceList(finalIdentity, page*20, status,type, new DMListener<List<DBMyAttendanceList>>() {
                    @Override
                    public void onFinish(List<DBMyAttendanceList> list) {
                        // If fewer than page*20 rows exist from finalIdentity even after the
                        // increment, page is rolled back so the next pull asks for the same page
                        // again.
                        if (list.size() < page*20) {
                            page --;
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                // Undoes the increment made in onLoadMore so a later pull retries the same page.
                page--;
                pullToRefreshLayout.loadmoreFinish(0);
                ToastView.toast(MyAttendanceActivity.this, error, "");
            }
        });
    }


    /**
     * Expects listData newest first: the first record fixes the newest week and the last record's
     * time ends the scan.
     */
    private void makeData(List<DBMyAttendanceList> listData) {
        dataList.clear();
        final List<List<DBMyAttendanceList>> dataSortByWeek = new ArrayList<>();

        // split the records into one-week (604800000 ms) buckets, newest week first
        if(listData.size() > 1 ) {
            // Bucket 0 takes every record at or after the week start that Utils.getWeekFirstDay
            // returns for the first record.
            long weekStartTime = Utils.getWeekFirstDay(listData.get(0).getDate_time());
            // The 10000 bound only caps the scan; it normally ends at the break below.
            for (int i = 0; i < 10000; i++) {
                List<DBMyAttendanceList> temp = new ArrayList<>();
                if(i == 0){
                    for (int j = 0; j < listData.size(); j++){
                        if(listData.get(j).getDate_time() >= weekStartTime){
                            temp.add(listData.get(j));
                        }
                    }
                }else{
                    for (int j = 0; j < listData.size(); j++){
                        // Later buckets take the half-open range [weekStartTime - 7 days,
                        // weekStartTime), then move weekStartTime back a week; with start S, i=1
                        // collects [S-604800000, S) and leaves S-604800000 for i=2.
                        if(listData.get(j).getDate_time() >= weekStartTime-Long.parseLong("604800000")
                                && listData.get(j).getDate_time() < weekStartTime ){
                            temp.add(listData.get(j));
                        }
                    }
                    weekStartTime = weekStartTime-Long.parseLong("604800000");
                }

                // Weeks with no records are skipped, so gaps in the data produce no empty groups.
                if (temp.size() > 0) {
                    dataSortByWeek.add(temp);
                }
                // Stops once the window start is earlier than the last record, which by then has
                // been collected; if all records fall in the first week, i=1 finds nothing, moves
                // back a week and breaks.
                if (weekStartTime < listData.get(listData.size() - 1).getDate_time()) {
                    break;
                }
            }
        }else {
            // Zero or one record becomes a single bucket; an empty bucket adds no group, leaving
            // dataList empty.
            dataSortByWeek.add(listData);
        }

        for (int i = 0; i < dataSortByWeek.size(); i++) {
            // Within a week, records are grouped by their exact date_time value used as a string
            // key; LinkedHashMap keeps the days in first-seen order.
            LinkedHashMap<String, List<DBMyAttendanceList>> map = new LinkedHashMap<>();
            for (int j = 0; j < dataSortByWeek.get(i).size(); j++) {
                if (map.containsKey(dataSortByWeek.get(i).get(j).getDate_time() + "")) {
                    map.get(dataSortByWeek.get(i).get(j).getDate_time() + "").add(dataSortByWeek.get(i).get(j));
                } else {
                    List<DBMyAttendanceList> listTemp = new ArrayList<>();
                    listTemp.add(dataSortByWeek.get(i).get(j));
                    map.put(dataSortByWeek.get(i).get(j).getDate_time() + "", listTemp);
                }
            }
            if (map.size() > 0) {
                List<MyAttendanceDataBean> listBean = new ArrayList<>();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    MyAttendanceDataBean myAttendanceDataBean = new MyAttendanceDataBean();
                    myAttendanceDataBean.setTime(Long.parseLong(key));
                    List<DBMyAttendanceList> list = map.get(key);
                    // Each day's records are reversed in place, so newest-first input shows oldest
                    // first within a day.
                    Collections.reverse(list);
                    myAttendanceDataBean.setListChild(list);
                    listBean.add(myAttendanceDataBean);
                }
                dataList.add(listBean);

                // Sorts weeks by their first day's time, largest first; because it runs after each
                // add, the final order is descending whatever the bucket order.
                Collections.sort(dataList, new Comparator<List<MyAttendanceDataBean>>() {
                    @Override
                    public int compare(List<MyAttendanceDataBean> myAttendanceDataBeen, List<MyAttendanceDataBean> t1) {
                        return t1.get(0).getTime().compareTo(myAttendanceDataBeen.get(0).getTime());
                    }
                });
            }
        }
        // With no groups the empty view shows the no-data message and icon; otherwise it is
        // hidden.
        if (dataList.size() == 0) {
            mEmptyView.showMessage("暂时没有考勤数据", R.drawable.no_check);
        } else {
            mEmptyView.hide();
        }
    }

    private void initView() {
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(pullToRefreshLayout);
        // Retry is registered with this activity and the loader's method name given as the string
        // "initVaule", matching the method below.
        mEmptyView.setRetryListener(this,"initVaule");

        expandTabView = (ExpandTabView)findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        viewRight = new ViewRight(this, arr2, itemsVaule2);

        // A non-empty, positive count extra adds an appeal badge that opens
        // AttendancePendingActivity; counts above 99 show as "99+", so 150 gives "99+" and 42
        // gives "42".
        if (!getIntent().getStringExtra("count").equals("") && Long.parseLong((getIntent().getStringExtra("count"))) > 0) {
            actionMenuManager.setRightText("可申诉",
                    Long.parseLong((getIntent().getStringExtra("count"))) > 99 ? "99+" : Long.parseLong((getIntent().getStringExtra("count"))) + "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MyAttendanceActivity.this,AttendancePendingActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * First load: reads page*20 records (20 at page 1) up to today's end from the local store and
     * renders them.
     */
    private void initVaule() {
        DBMyAttendanceListMode.getInstance().getMyAttendanceList(Utils.getTodayEndTime(),page*20, status, type,new DMListener<List<DBMyAttendanceList>>() {
            @Override
            public void onFinish(List<DBMyAttendanceList> list) {
                data.clear();
                data.addAll(list);
                makeData(data);

                // The tabs are attached only on the first load, so a retry does not add viewLeft
                // and viewRight twice.
                if (mViewArray.isEmpty()) {
                    mViewArray.add(viewLeft);
                    mViewArray.add(viewRight);
                    ArrayList<String> mTextArray = new ArrayList<String>();
                    mTextArray.add("按状态");
                    mTextArray.add("按类型");
                    expandTabView.setValue(mTextArray, null, mViewArray);
                }

                // The adapter is built once around dataList; later loads only notify it.
                if (adapter == null) {
                    adapter = new MyAttendanceAdapter(MyAttendanceActivity.this, dataList, false);
                    animatedExpand.setAdapter(adapter);
                } else {
                    adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                }
                // Expands group 0, which is the newest week after makeData's descending sort.
                if (animatedExpand.getCount() > 0) {
                    animatedExpand.expandGroup(0);
                }
            }
        });
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText, int pos) {
                dataList.clear();
                // "0" (全部) clears the status filter; load more stays on only if type is also
                // unfiltered, since any filter turns it off.
                if (distance.equals("0")) {
                    status = -1;
                    if(type == -1){
                        animatedExpand.canLoadMore(true);
                    }else {
                        animatedExpand.canLoadMore(false);
                    }
                } else if (distance.equals("1")) {
                    status = 1;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("2")) {
                    status = 2;
                    animatedExpand.canLoadMore(false);
                }
                // Picking 全部 restores the tab's default label.
                onRefresh(viewLeft, showText.equals("全部") ? "按状态" : showText);
                // The query keeps the current page, so the filtered view asks for as many rows as
                // are already loaded (page*20).
                DBMyAttendanceListMode.getInstance().getMyAttendanceList(Utils.getTodayEndTime(), page*20, status, type,new DMListener<List<DBMyAttendanceList>>() {
                    @Override
                    public void onFinish(List<DBMyAttendanceList> list) {
                        data.clear();
                        data.addAll(list);
                        makeData(data);
                        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                        if (animatedExpand.getCount() > 0) {
                            animatedExpand.expandGroup(0);
                        }
                    }
                });
            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                dataList.clear();
                // Mirrors the status tab: "3" clears type, "4" (外勤) sets 3 and "5" (内勤) sets 99.
                if (distance.equals("3")) {
                    type = -1;
                    if(status == -1){
                        animatedExpand.canLoadMore(true);
                    }else{
                        animatedExpand.canLoadMore(false);
                    }
                } else if (distance.equals("4")) {
                    type = 3;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("5")) {
                    type = 99;
                    animatedExpand.canLoadMore(false);
                }
                onRefresh(viewRight, showText.equals("全部") ? "按类型" : showText);
                DBMyAttendanceListMode.getInstance().getMyAttendanceList(Utils.getTodayEndTime(),page*20, status, type,new DMListener<List<DBMyAttendanceList>>() {
                    @Override
                    public void onFinish(List<DBMyAttendanceList> list) {
                        data.clear();
                        data.addAll(list);
                        makeData(data);
                        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                        if (animatedExpand.getCount() > 0) {
                            animatedExpand.expandGroup(0);
                        }
                    }
                });
            }
        });
    }
    /**
     * Closes the open dropdown and retitles the tab that owns view; no title changes if view is
     * not in mViewArray.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference and returns -1 when the view is not found, as happens before
     * initVaule's callback fills mViewArray.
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
        // Back goes to the dropdown first; the activity finishes only when onPressBack returns
        // false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        WApplication.getObservable().detachObserver(ObserverTags.MyAttendanceActivity);
        super.onDestroy();
    }

    @Override
    public void update(Object... objs) {

        // objs[0] carries the appeal count as text; unlike initView, no 99+ cap applies here.
        long cn = Long.parseLong(objs[0].toString());
        if(cn > 0) {
            String num = cn+"";
            actionMenuManager.setRightText("可申诉", num, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyAttendanceActivity.this, AttendancePendingActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // A zero or negative count clears the badge.
            actionMenuManager.setRightText("", null);
        }
    }
}
