/*
 * Shows one subordinate's attendance, passed in as the "data" extra, in an expandable list grouped
 * by week and then by record time. onCreate wires the list and pull layout, then runs initView,
 * initData and initListener in that order: initData needs the tab views from initView, and
 * initListener needs them as well. Loads go through AttendanceCountManager with an
 * AttendanceListCallback2 for the range startTime to endTime. showAttendance turns a flat record
 * list into the grouped display, and pulling up moves startTime a week earlier before reloading.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.attendance.controller.adapter.MyAttendanceAdapter;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;
import com.dalrinor.workspace.attendance.model.request.UserAttendanceListRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SubordinatesAttendanceListActivity extends BasicBarActivity implements PullLayoutView.PullListener{

    PullableExpandableListView listView;
    private MyAttendanceAdapter adapter;
    private ExpandTabView expandTabView;
    ViewLeft leftView;
    ViewRight rightView;
    private long startTime,endTime;
    private EmptyView emptyView;
    private PullLayoutView pullLayout;
    PunchOfLeaderResponseModel leaderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        listView = findViewById(R.id.animatedExpand);
        listView.setGroupIndicator(null);
        // The list's own pull gestures are turned off, and loading more is handled by the
        // surrounding PullLayoutView instead.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
        listView.setOnGroupClickListener(new SubordinatesGroupClickListener(this));

        pullLayout = (PullLayoutView) findViewById(R.id.refresh_view);
        pullLayout.setPullListener(this);
        // Only manual pull-up loading is enabled: there is no refresh and no automatic load-more.
        pullLayout.setPullLayoutLoadMoreEnable(true);
        pullLayout.setPullLayoutRefreshEnable(false);
        pullLayout.setAutoLoadMore(false);
        
        initView();
        initData();
        initListener();
    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        leftView = new ViewLeft(this,leftLabels,leftValues);
        rightView = new ViewRight(this,rightLabels,rightValues);
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        emptyView.addExtraView(pullLayout);
    }

    @Override
    public void onBackPressed() {
        // The back key first goes to the drop-down tabs, and the screen finishes only when
        // onPressBack returns false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullLayoutView view) {

    }

    @Override
    public void onLoadMore(PullLayoutView pullView) {
        //加载一周
        startTime -= Long.parseLong("604800000");//一周的毫秒数
        // endTime never changes, so each load asks for the whole range from the new start. For
        // example, two pull-ups on a 7-day range request 21 days.
        loadAttendance(pullView);
    }

    private void initData() {
        leaderModel = (PunchOfLeaderResponseModel) getIntent().getSerializableExtra("data");
        // The initial range comes from the leader model, and only startTime moves later.
        startTime = leaderModel.getStartTime();
        endTime = leaderModel.getEndTime();
        // The first load passes a null pull view because no pull gesture is in progress.
        loadAttendance(null);

        // The tabs are added in this order, so indexOfTab returns 0 for the status view and 1 for
        // the type view, matching the titles 按状态 and 按类型.
        tabViews.add(leftView);
        tabViews.add(rightView);
        ArrayList<String> tabValues = new ArrayList<>();
        tabValues.add("按状态");
        tabValues.add("按类型");
        expandTabView.setValue(tabValues, null, tabViews);

        // The adapter is built on groupedRecords itself, which showAttendance clears and refills
        // in place.
        adapter = new MyAttendanceAdapter(this, groupedRecords, true);
        listView.setAdapter(adapter);
    }

    private void loadAttendance(PullLayoutView pullView){
        // Each request covers the current startTime to endTime for the subordinate's uid.
        UserAttendanceListRequestModel model = new UserAttendanceListRequestModel(leaderModel.getUid(), startTime, endTime);
        AttendanceCountManager.getInstance().getDataManager().Punch(model,new AttendanceListCallback2(SubordinatesAttendanceListActivity.this, pullView));
    }

    /**
     * Reloads the records; the load callback filters them by selectedStatus and selectedType.
     */
    void filterCases(PullLayoutView pullView) {
        loadAttendance(pullView);
    }

    int selectedStatus = -1;
    int selectedType = 0;
    List<IntegrationAttendanceBean> attendanceList = new ArrayList<>();

    /**
     * Values are paired with labels by index: status values "0" to "2" and type values "3" to "5".
     * For example, the type label 外勤 carries "4".
     */
    final String[] leftValues = new String[] { "0", "1", "2" };
    final String[] leftLabels = new String[]{"全部", "正常", "异常"};
    private String[] rightValues = new String[]{"3", "4", "5"};
    final String[] rightLabels = new String[]{"全部", "外勤", "内勤"};
    private int selectedTab = -1;
    private ArrayList<View> tabViews = new ArrayList<>();




    private void initListener() {
        leftView.setOnSelectListener(new SubordinatesStatusSelectListener(this));
        rightView.setOnSelectListener(new SubordinatesTypeSelectListener(this));
    }

    //按每周记录的考勤列表
    ArrayList<List<MyAttendanceDataBean>> groupedRecords = new ArrayList<>();
    void showAttendance(List<IntegrationAttendanceBean> attendanceList) {
        // The empty message is decided first, but the grouping still runs. An empty list then ends
        // with no groups.
        if (attendanceList.size()==0){
            emptyView.showMessage("暂无数据", R.drawable.no_check);
        }else {
            emptyView.hide();
        }
        // The groups are cleared and the adapter is notified before rebuilding, so old weeks
        // disappear even if nothing new is added.
        groupedRecords.clear();
        adapter.notifyGroupAndChidDataSetChanged(groupedRecords,listView);
        //多个周的考勤记录
        List<List<IntegrationAttendanceBean>> weekAttendanceList = new ArrayList<>();
        //多于一条记录时按周拆分
        if (attendanceList.size()>1) {
            // The splitting expects records ordered newest first. The first record's week start is
            // the upper boundary, and the last record's time is where the walk stops.
            long firstAttendanceTime = CommonUtils.getWeekStartMillis(attendanceList.get(0).getDate_time());
            // Each pass steps one week back. The break below normally ends the loop, and 10000
            // only caps the number of passes.
            for (int i = 0; i < 10000; i++) {
                List<IntegrationAttendanceBean> temp = new ArrayList<>();
                //第一周的出勤记录
                if (i == 0) {
                    for (int j = 0; j < attendanceList.size(); j++) {
                        // Week 0 takes every record at or after the first week's start.
                        if (attendanceList.get(j).getDate_time()>=firstAttendanceTime) {
                            temp.add(attendanceList.get(j));
                        }
                    }
                } //非第一周的出勤记录
                else {
                    for (int j = 0; j < attendanceList.size(); j++) {
                        // Later passes take records in [boundary − 7 days, boundary) and then move
                        // the boundary back a week. For example, starting from week start W, pass
                        // 1 takes W−7d up to just before W and leaves the boundary at W−7d.
                        if (attendanceList.get(j).getDate_time()>=firstAttendanceTime - Long.parseLong("604800000") && attendanceList.get(j).getDate_time()<firstAttendanceTime) {
                            temp.add(attendanceList.get(j));
                        }
                    }
                    firstAttendanceTime -= Long.parseLong("604800000");
                }
                // Weeks with no records are skipped, so no empty groups are created.
                if (temp.size()>0) {
                    weekAttendanceList.add(temp);
                }
                // Once the boundary is earlier than the last record's time, the week holding that
                // record has already been collected.
                if (firstAttendanceTime<attendanceList.get(attendanceList.size()-1).getDate_time()) {
                    break;
                }
            }
        }
        else {
            // Zero or one record forms a single week without splitting.
            weekAttendanceList.add(attendanceList);
        }
        
        int weekCount = weekAttendanceList.size();
        //多个周的考勤记录
        for (int i = 0; i < weekCount; i++) {

            //每一周的每天的考勤记录
            LinkedHashMap<String, List<IntegrationAttendanceBean>> monthMap = new LinkedHashMap<>();
            //本周的每天的出勤记录存入Map，按日期分组
            for (int j = 0; j < weekAttendanceList.get(i).size(); j++) {
                // Records are grouped by their exact date_time rendered as a string, so only
                // identical timestamps share an entry. The LinkedHashMap keeps entries in
                // first-seen order.
                if (monthMap.containsKey(weekAttendanceList.get(i).get(j).getDate_time() + "")) {
                    monthMap.get(weekAttendanceList.get(i).get(j).getDate_time() + "").add(weekAttendanceList.get(i).get(j));
                } else {
                    List<IntegrationAttendanceBean> temp = new ArrayList<>();
                    temp.add(weekAttendanceList.get(i).get(j));
                    monthMap.put(weekAttendanceList.get(i).get(j).getDate_time() + "", temp);
                }
            }

            //按周为单位的考勤记录集合
            if (monthMap.size()>0) {
                //该周考勤记录项结合
                List<MyAttendanceDataBean> monthAttendanceList = new ArrayList<>();
                //将每一天的考勤作为一周的记录进行保存
                for (String key : monthMap.keySet()) {
                    MyAttendanceDataBean attendanceDataBean = new MyAttendanceDataBean();
                    // The key is parsed back into the long it was built from.
                    attendanceDataBean.setTime(Long.parseLong(key));
                    List<IntegrationAttendanceBean> listChild = monthMap.get(key);
                    //倒序
                    Collections.reverse(listChild);
                    attendanceDataBean.setListChild(listChild);
                    monthAttendanceList.add(attendanceDataBean);
                }
                // After each week is appended, the whole groupedRecords list is re-sorted with
                // TimeDescComparator. The final week order therefore comes from that comparator,
                // not from the splitting loop.
                groupedRecords.add(monthAttendanceList);
                //再次排序
                Collections.sort(groupedRecords, new TimeDescComparator(this));
            }
        }//end for i weekCount
        // The adapter is notified again with the rebuilt groups.
        adapter.notifyGroupAndChidDataSetChanged(groupedRecords, listView);
    }

    /**
     * 选中tab时触发的回调
     */
    final void onTabItemSelected(View view, String label) {
        // Any open drop-down is closed first.
        expandTabView.onPressBack();
        int position = indexOfTab(view);
        // A view that is not one of the tab views is ignored.
        if (position < 0) {
            return;
        }

        final String currentLabel = expandTabView.getTitle(position);
        // The title is set only when it differs from the chosen label.
        if (!currentLabel.equals(label)) {
            expandTabView.setTitle(label,position);
        }
    }

    /**
     * Views are compared by identity, and the method returns the first matching index, or -1 when
     * there is no match.
     */
    private int indexOfTab(View view) {
        for (int i=0;i<tabViews.size();i++){
            if (tabViews.get(i) == view){
                return i;
            }
        }
        return -1;
    }
}
