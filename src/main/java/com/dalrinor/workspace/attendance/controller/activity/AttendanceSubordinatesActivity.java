/*
 * Shows subordinates' punch records for the current month in an expandable list. onCreate wires
 * the title bar, the pull-to-refresh layout and the event bus, builds the adapter over dataList
 * and uidList, then calls loadData. loadData fixes the month window and calls requestPunchData,
 * which shows a loading state and hands a PunchLoadCallback to the data manager. onDataLoaded then
 * ends loading and chooses between the list and the empty message. The event bus registration made
 * in onCreate is undone in onDestroy.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.attendance.model.request.PunchOfLeaderRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import app.log.AppUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AttendanceSubordinatesActivity extends BaseActionBarActivity {

    //空页面
    EmptyView emptyView;
    PullableExpandableListView expandableListView;
    com.dalrinor.workspace.attendance.controller.adapter.SubordinateAttendanceAdapter adapter;
    private int selectedGroup = -1;
    List<List<PunchOfLeaderResponseModel>> dataList = new ArrayList<>();
    private int statusFilter = -1;
    private int typeFilter = -1;
    int pageNo = 1;
    List<Long> uidList = new ArrayList<>();


    long startTime;
    long endTime;

    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinates_attendance);
        TitleBar titleBar = new TitleBar();
        // The title is the configured stage name for this screen's stage id, read from resources.
        titleBar.setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_attendance_under_attendance))));
        titleBar.setMessageCount("返回");
        titleBar.showRightText("查看更多", new SubordinatesPickClickListener(this));

        emptyView = findViewById(R.id.test_emptyview);
        expandableListView = findViewById(R.id.animatedExpand);
        // Only pull-down is enabled; there is no pull-up paging on this screen.
        expandableListView.setCanPullDown(true);
        expandableListView.setCanPullUp(false);

        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new AttendanceGroupClickListener(this));

        PullToRefreshLayout layout = findViewById(R.id.refresh_view);
        layout.setOnRefreshListener(new AttendanceRefreshListener(AttendanceSubordinatesActivity.this));

        EventBus.getDefault().register(this);

        emptyView.addExtraView(layout);
        // loadData is named here by string, together with the filter values as they are at this
        // point (both -1).
        emptyView.setRetryListener(this, "loadData", statusFilter, typeFilter);
        // The adapter must exist before loadData runs, because onDataLoaded notifies it.
        setupAdapter();
        loadData(statusFilter, typeFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void setupAdapter() {
        adapter = new com.dalrinor.workspace.attendance.controller.adapter.SubordinateAttendanceAdapter(this, dataList, uidList);
        expandableListView.setAdapter(adapter);
    }


    private void loadData(int statusFilter, int type) {
        // When offline, only the empty view's tips are updated and no request is made.
        if (!AppUtils2.isNetworkConnected(getBaseContext())) {
            emptyView.updateTips();
            return;
        }
        // Both window bounds are computed from the same current time.
        startTime = CommonUtils.getMonthStartMillis(new Date().getTime(), 1);
        endTime = CommonUtils.getMonthEndMillis(new Date().getTime(), 1);
        requestPunchData(null, startTime, endTime, statusFilter, type);


    }

    /**
     * layout is null for the first load and is passed on to the callback along with the window
     * bounds. When the starting intent carries a uids extra, that extra is set as the request's
     * uid list.
     */
    final void requestPunchData(PullToRefreshLayout layout, Long startTime, Long endTime, int statusFilter, int type) {
        showLoading();
        PunchOfLeaderRequestModel requestModel = new PunchOfLeaderRequestModel(startTime, endTime);
        if (getIntent().getSerializableExtra("uids") != null) {
            requestModel.setUid_list((List) getIntent().getSerializableExtra("uids"));
        }
        AttendanceCountManager.getInstance().getDataManager().PunchOfLeader(requestModel, new PunchLoadCallback(this, layout, startTime, endTime));
    }

    /**
     * Pairs with the showLoading in requestPunchData. msg is shown only when dataList is null or
     * empty. After the adapter refresh, the first group is expanded if the list has any rows.
     */
    final void onDataLoaded(String msg) {
        dismissLoading();
        if (dataList != null && dataList.size() != 0) {
            emptyView.hide();
        } else {
            emptyView.showMessage(msg, R.drawable.no_check);
        }
        adapter.notifyGroupAndChidDataSetChanged(dataList, expandableListView);
        if (expandableListView.getCount() > 0) {
            expandableListView.expandGroup(0);
        }
    }
}
