/*
 * Shows one subordinate's attendance records in an expandable list, grouped first by week and then
 * by day. onCreate sets up the list and pull layout, initView builds the two filter dropdowns, and
 * initVaule reads the passed-in PunchOfLeaderResponseModel, takes its start and end times and
 * sends the first request. loadMoreData fetches the whole range from startTime to endTime, merges
 * regular and out-of-office records, filters them by type and hands them to makeData, which
 * rebuilds dataList for the shared adapter. Each filter change or load-more refetches and replaces
 * the list. Load-more moves startTime back one week and is enabled only while both filters are at
 * 全部.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.controller.adapter.MyAttendanceAdapter;
import com.dalrinor.oa.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.oa.attendance.model.bean.MyAttendanceDataBean;
import com.dalrinor.workspace.attendance.model.request.UserAttendanceListRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.oa.attendance.model.response.UserAttendanceListResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBOutWorkAttendanceList;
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

/**
 * 下属考勤列表
 */
public class SubordinatesAttendanceListActivity extends BaseActionBarActivity {

    private ExpandTabView expandTabView;           //考勤管理表头
    private ViewLeft viewLeft;                     //按状态
    private ViewRight viewRight;                   //按类型
    private int willPosition = -1;
    /**
     * Dropdown views in tab order. getPositon looks views up here by reference, so this order must
     * match the titles given to expandTabView.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();
    //按状态
    final String[] itemsVaule = {"0", "1", "2"};
    //按类型
    private String[] itemsVaule2 = {"3", "4", "5"};

    /**
     * Labels shown in the dropdowns, matched by index with itemsVaule and itemsVaule2.
     * initListener maps values 0/1/2 to status -1/1/2 and values 3/4/5 to type -1/3/99.
     */
    final String[] arr1 = {"全部", "正常", "异常"};
    final String[] arr2 = {"全部", "外勤", "内勤"};
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableExpandableListView animatedExpand;
    /**
     * Read in initVaule. Its uid is sent with every request and stamped onto every merged record.
     */
    private PunchOfLeaderResponseModel bean_;//列表页传递过来的数据
    private EmptyView mEmptyView;
    //查询起始时间
    private long startTime;
    //查询结束时间
    private long endTime;
    private MyAttendanceAdapter adapter;
    /**
     * Adapter data: one inner list per week, each holding one MyAttendanceDataBean per day, newest
     * week first. makeData clears and refills this same instance, which the adapter was built
     * with.
     */
    private ArrayList<List<MyAttendanceDataBean>> dataList = new ArrayList<>();
    //type筛选类型,外勤3，内勤99，全部-1
    private int type = -1;
    //status筛选类型
    private int status = -1;
    /**
     * Flat result after type filtering, newest first. It is cleared on every successful response.
     */
    private List<IntegrationAttendanceBean> data = new ArrayList<>();
    private NativePlugin plugin;

    /**
     * Order matters here: pullToRefreshLayout must be found before initView registers it with the
     * empty view, and initView must build the dropdowns before initVaule hands them to
     * expandTabView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        String title = getIntent().getStringExtra("title");
        actionMenuManager.setText(title).setBackText("返回");

        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        //不可下拉刷新，可加载更多
        animatedExpand.canLoadMore(true);
        //设置全部不可下拉刷新
        animatedExpand.cannotrefresh(false);

        /**
         * 组的点击监听
         */
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Toggling here and returning true takes over group expansion, so groups open and
            // close with animation.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //在已经调用setGroupIndicator(null)方法的情况
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }

                return true;
            }
        });
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Widens the query one week into the past (604800000 ms = 7 × 24 × 3600 × 1000).
                // The request still covers the full range, and the result replaces the list rather
                // than appending to it.
                startTime -= Long.parseLong("604800000");
                loadMoreData(pullToRefreshLayout);
            }
        });
        initView();
        initVaule();
        initListener();
    }

    /**
     * Requests records between startTime and endTime for bean_'s uid. Status is sent only when a
     * status filter is set, while the type filter is applied locally after the response. Callers
     * pass null when no load-more gesture needs finishing.
     */
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout) {
        UserAttendanceListRequestModel userAttendanceListRequestModel = new UserAttendanceListRequestModel(bean_.getUid(), startTime, endTime);
        if(status != -1) {
            userAttendanceListRequestModel.setStatus(status);
        }
        AttendanceManager.getInstance().getDataManager().Punch(userAttendanceListRequestModel, new HttpInterface<HttpResponse<UserAttendanceListResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<UserAttendanceListResponseModel> datas) {
                // Merges both record kinds into one list. Regular entries sort by their rule
                // handle time and keep their own date_time. Out-of-office entries sort by handle
                // time and take the start of that day as date_time, so both kinds group by day the
                // same way.
                List<IntegrationAttendanceBean> list = new ArrayList<>();
                List<DBMyAttendanceList> listAttendance = datas.getData().getAttendance();
                List<DBOutWorkAttendanceList> listOutWork = datas.getData().getOutwork();
                if (listAttendance != null) {
                    for (int i = 0; i < listAttendance.size(); i++) {
                        IntegrationAttendanceBean bean = new IntegrationAttendanceBean();
                        bean.setDbMyAttendanceList(listAttendance.get(i));
                        bean.setOutWork(false);
                        bean.setSortTime(listAttendance.get(i).getRule_handle_time());
                        bean.setDate_time(listAttendance.get(i).getDate_time());
                        bean.setUid(bean_.getUid());
                        list.add(bean);
                    }
                }
                if (listOutWork != null) {
                    for (int i = 0; i < listOutWork.size(); i++) {
                        IntegrationAttendanceBean bean = new IntegrationAttendanceBean();
                        bean.setDbOutWorkAttendanceList(listOutWork.get(i));
                        bean.setOutWork(true);
                        bean.setSortTime(listOutWork.get(i).getHandle_time());
                        bean.setDate_time(AttendanceUtils.getDayStartTime(listOutWork.get(i).getHandle_time()));
                        bean.setUid(bean_.getUid());
                        list.add(bean);
                    }
                }
                // Descending order: t1 is compared against the first argument, so the newest
                // sortTime comes first, which makeData relies on.
                Collections.sort(list, new Comparator<IntegrationAttendanceBean>() {
                    @Override
                    public int compare(IntegrationAttendanceBean dbMyAttendanceList, IntegrationAttendanceBean t1) {

                        return t1.getSortTime().compareTo(dbMyAttendanceList.getSortTime());
                    }
                });

                data.clear();
                // type 3 keeps only out-of-office records, 99 keeps only regular ones, and -1
                // keeps all of them.
                if(type == 3){
                    //外勤
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isOutWork())
                            data.add(list.get(i));
                    }
                }else if(type == 99){
                    //内勤
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isOutWork())
                            data.add(list.get(i));
                    }
                }else {
                    //全部
                    data.addAll(list);
                }

                //据日期由近到远排序
                makeData(data);
                adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                // Expands the first group only when no group is open, so a reload keeps whatever
                // the user already expanded.
                if (animatedExpand.getCount() > 0) {
                    boolean isOpen = false;
                    for(int i = 0;i<animatedExpand.getCount();i++){
                        if (animatedExpand.isGroupExpanded(i)) {
                            isOpen = true;
                        }
                    }
                    if(!isOpen) {
                        animatedExpand.expandGroup(0);
                    }
                }
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }

            @Override
            public void onFail(String error) {
                // On failure, a pending load-more is finished so the footer does not stay shown.
                ToastView.toast(SubordinatesAttendanceListActivity.this, error, "");
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        });
    }

    /**
     * 为适配器准备数据
     *
     * @param listData
     */
    private void makeData(List<IntegrationAttendanceBean> listData) {
        // Expects listData sorted newest first. It shows or hides the empty view, then rebuilds
        // dataList in place: first it splits the records into weeks, then it splits each week into
        // days keyed by date_time.
        if (listData.size() == 0) {
            mEmptyView.showMessage("暂无数据", R.drawable.no_check);
        } else {
            mEmptyView.hide();
        }
        dataList.clear();
        //先按时间轴分组
        List<List<IntegrationAttendanceBean>> dataSortByWeek = new ArrayList<>();
        // With zero or one record no week split is done. An empty list yields one empty week,
        // which adds nothing below.
        if (listData.size() > 1) {
            // weekStartTime starts at the first day of the newest record's week. Pass 0 takes
            // everything from that day on. Each later pass takes the week before weekStartTime and
            // then steps it back a week.
            long weekStartTime = Utils.getWeekFirstDay(listData.get(0).getDate_time());
            // The 10000 bound only caps the number of passes. From pass 1 weekStartTime falls
            // every pass, so the break below ends the loop once the oldest record is reached.
            for (int i = 0; i < 10000; i++) {
                //第i+1周数据，每七天为一周
                List<IntegrationAttendanceBean> temp = new ArrayList<>();
                if (i == 0) {
                    for (int j = 0; j < listData.size(); j++) {
                        if (listData.get(j).getDate_time() >= weekStartTime)
                            temp.add(listData.get(j));
                    }
                } else {
                    for (int j = 0; j < listData.size(); j++) {
                        if (listData.get(j).getDate_time() >= weekStartTime - Long.parseLong("604800000")
                                && listData.get(j).getDate_time() < weekStartTime)
                            temp.add(listData.get(j));
                    }
                    weekStartTime -= Long.parseLong("604800000");
                }
                if (temp.size() > 0)
                    dataSortByWeek.add(temp);
                // Example: records on this week's Wednesday and last week's Tuesday. Pass 0 takes
                // Wednesday. Pass 1 takes Tuesday and moves weekStartTime to last week's first
                // day, which is below Tuesday, so the loop ends with two groups. Weeks with no
                // records are skipped.
                if (weekStartTime < listData.get(listData.size() - 1).getDate_time()) {
                    break;
                }
            }
        } else {
            dataSortByWeek.add(listData);
        }
        for (int i = 0; i < dataSortByWeek.size(); i++) {
            // LinkedHashMap keeps days in the order first met, which is newest first given the
            // sorted input. The key is date_time as text and is parsed back with Long.parseLong.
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
            if (map.size() > 0) {
                List<MyAttendanceDataBean> listBean = new ArrayList<>();
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    MyAttendanceDataBean myAttendanceDataBean = new MyAttendanceDataBean();
                    myAttendanceDataBean.setTime(Long.parseLong(key));
                    List<IntegrationAttendanceBean> list = map.get(key);
                    // Reverses each day's records so they read oldest first within the day, while
                    // the days themselves stay newest first.
                    Collections.reverse(list);
                    myAttendanceDataBean.setListChild(list);
                    listBean.add(myAttendanceDataBean);
                }
                dataList.add(listBean);
                // Orders weeks newest first by comparing each week's first entry, which is its
                // newest day.
                Collections.sort(dataList, new Comparator<List<MyAttendanceDataBean>>() {
                    public int compare(List<MyAttendanceDataBean> list1, List<MyAttendanceDataBean> list2) {
                        return list2.get(0).getTime().compareTo(list1.get(0).getTime());
                    }
                });
            }
        }
    }

    /**
     * 表头实例化
     */
    private void initView() {
        // Builds the two dropdowns from the label and value arrays. The empty view is given
        // pullToRefreshLayout, so onCreate must have found it already.
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        viewRight = new ViewRight(this, arr2, itemsVaule2);

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(pullToRefreshLayout);
    }

    private void initVaule() {
        // startTime and endTime from the caller's data set the first query range. Load-more only
        // ever moves startTime.
        bean_ = (PunchOfLeaderResponseModel) getIntent().getSerializableExtra("data");
        startTime = bean_.getStartTime();
        endTime = bean_.getEndTime();
        //加载更多数据
        loadMoreData(null);

        // Views and titles are added in the same order, so the index from getPositon matches the
        // tab title.
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);


        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("按状态");
        mTextArray.add("按类型");
        expandTabView.setValue(mTextArray, null, mViewArray);
        adapter = new MyAttendanceAdapter(this, dataList, true);
        animatedExpand.setAdapter(adapter);
    }

    private void initListener() {
        // Status choice: value 0 clears status to -1 and re-enables load-more only if type is also
        // -1. Values 1 and 2 set that status and disable load-more. The tab then shows the chosen
        // label, or 按状态 for 全部, and the list is refetched.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText, int position) {
                dataList.clear();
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
                onRefresh(viewLeft, showText.equals("全部") ? "按状态" : showText);
                loadMoreData(null);
            }
        });

        // Type choice: value 3 clears type to -1 and re-enables load-more only if status is also
        // -1. Value 4 selects out-of-office (3) and value 5 selects regular (99), both disabling
        // load-more. The tab shows the label, or 按类型 for 全部, and the data is refetched.
        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                dataList.clear();
                if (distance.equals("3")) {
                    type = -1;
                    if(status == -1){
                        animatedExpand.canLoadMore(true);
                    }else {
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
                loadMoreData(null);
            }
        });
    }

    /**
     * Closes the open dropdown and renames the tab for the given view. A view not in mViewArray
     * gives position -1 and leaves the titles unchanged.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by reference, not equals, and returns -1 when the view is absent.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Back goes to expandTabView first. The activity finishes only when onPressBack returns false.
     */
    @Override
    public void onBackPressed() {
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
