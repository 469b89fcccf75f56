/*
 * Shows subordinates' attendance month by month in an expandable list with load-more. getData
 * checks the network and requests the page-1 month range through AttendanceManager.PunchOfLeader,
 * limited to any uids passed in the intent. Each non-empty response becomes a new group in data,
 * with a matching title at the midpoint of its range. Pulling to load more increments page and
 * requests the range Utils derives for that page, and an empty first response triggers one
 * automatic extra page. With the needMore extra, a title-bar action lets the user pick
 * subordinates and reopens this activity with their uids.
 */
package com.dalrinor.oa.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.request.attendance.PunchOfLeaderRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.oa.attendance.adapter.AttendanceSubordinatesAdapter;
import com.dalrinor.oa.manager.AttendanceManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AttendanceSubordinatesActivity extends BaseActionBarActivity {


    private int willPosition = -1;
    private NativePlugin plugin;
    private PullableExpandableListView animatedExpand;
    /**
     * One list per loaded month, in load order. The adapter is built over this list together with
     * the parallel title list.
     */
    List<List<PunchOfLeaderResponseModel>> data = new ArrayList<>();
    /**
     * Both start at -1 and are passed to the first getData and to the empty view's retry. Later
     * page loads pass 0 for each instead.
     */
    private int type = -1;
    private int status = -1;
    private long startTime, endTime;
    private AttendanceSubordinatesAdapter adapter;
    /**
     * Page 1 is the first month range requested. Each load-more and the single automatic load
     * increment it before computing the next range.
     */
    private int page = 1;
    private EmptyView mEmptyView;
    private List<Long> title = new ArrayList<>(); //显示日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinates_attendance);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("下属考勤").setBackText("返回");
        if (getIntent().getBooleanExtra("needMore", false)) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSelectedManager.getInstance().intentToUnder(new SelecterListener() {
                        @Override
                        public void onResult(List<UserInfoSelected> objects) {
                            // Collects the ids of the selected users and starts a new instance of
                            // this activity with them as uids, using request code 0. No needMore
                            // extra is set, so that instance shows no "查看更多" action.
                            List<String> uids = new ArrayList<>();
                            for (int i = 0; i < objects.size(); i++) {
                                uids.add(objects.get(i).getId());
                            }
                            Intent intent = new Intent(AttendanceSubordinatesActivity.this, AttendanceSubordinatesActivity.class);
                            intent.putExtra("uids", (Serializable) uids);
                            startActivityForResult(intent, 0);
                            UserSelectedManager.getInstance().onSuccess();
                        }
                    });
                }
            });
        }

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.canLoadMore(true);
        animatedExpand.cannotrefresh(false);
        animatedExpand.setGroupIndicator(null);

        //可以点第一级展开收缩
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so only the animated expand or collapse runs,
                // not the list's default toggle.
                return true;
            }
        });

        //刷新
        final PullToRefreshLayout refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载月份数据
                page++;
                // Both bounds come from the current time and the just-incremented page.
                startTime = Utils.getMonthFirstDay(new Date().getTime(), page);
                endTime = Utils.getMonthLastDay(new Date().getTime(), page);
                http(pullToRefreshLayout, startTime, endTime, 0, 0);
            }
        });


        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        mEmptyView.addExtraView(refreshView);
        // Registers getData by name as the empty view's retry action, with the current type and
        // status as its arguments.
        mEmptyView.setRetryListener(AttendanceSubordinatesActivity.this, "getData", type, status);
        // The adapter must exist before getData, because the response callback notifies it.
        initVaule();
        getData(type, status);
    }

    private void getData(int type, int status) {
        // When offline, only the empty view's tip is updated and no request is sent.
        boolean flag = com.telnozo.utils.Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            startTime = Utils.getMonthFirstDay(new Date().getTime(), 1);
            endTime = Utils.getMonthLastDay(new Date().getTime(), 1);
            http(null, startTime, endTime, type, status);
        } else {
            mEmptyView.updateTips();
        }
    }

    /**
     * Allows exactly one automatic extra-page request when a response comes back empty.
     */
    private boolean isAutoLoad = true;

    private void http(final PullToRefreshLayout pullToRefreshLayout, final Long _startTime, final Long _endTime, int type, int status) {
        showProgressDialog();
        PunchOfLeaderRequestModel punchOfLeaderRequestModel = new PunchOfLeaderRequestModel(_startTime, _endTime);
        // The uids extra limits the request to the selected subordinates. Without it, no uid list
        // is set on the request.
        if (getIntent().getSerializableExtra("uids") != null) {
            punchOfLeaderRequestModel.setUid_list((List<String>) getIntent().getSerializableExtra("uids"));
        }
        AttendanceManager.PunchOfLeader(punchOfLeaderRequestModel, new HttpInterface<List<PunchOfLeaderResponseModel>>() {
            @Override
            public void onSuccess(List<PunchOfLeaderResponseModel> model) {
                dismissDialog();
                // The layout is null for the first load and non-null for load-more, whose spinner
                // is finished here.
                if (pullToRefreshLayout != null) pullToRefreshLayout.loadmoreFinish(0);
                for (int i = 0; i < model.size(); i++) {
                    // Stamps each record with the range it was fetched for.
                    model.get(i).setStartTime(_startTime);
                    model.get(i).setEndTime(_endTime);
                }
                if (model.size() > 0) {
                    data.add(model);
                    // The group title is the midpoint of the range. For example, a start of 1000
                    // and an end of 3000 give 2000.
                    title.add((_startTime + _endTime) / 2);
                } else {
                    //如果默认数据没有 则自动请求第二页数据
                    if (isAutoLoad) {
                        isAutoLoad = false;
                        page++;
                        startTime = Utils.getMonthFirstDay(new Date().getTime(), page);
                        endTime = Utils.getMonthLastDay(new Date().getTime(), page);
                        http(pullToRefreshLayout, startTime, endTime, 0, 0);
                    } else if (data.size() == 0) {
                        mEmptyView.showMessage("暂无下属考勤数据", R.drawable.no_check);
                    }
                }
                // The adapter receives this response's list, even when it is empty, and the first
                // group is then expanded.
                adapter.notifyGroupAndChidDataSetChanged(model, animatedExpand);
                if (animatedExpand.getCount() > 0)
                    animatedExpand.expandGroup(0);
            }

            @Override
            public void onFail(String error) {
                // A failure ends any load-more spinner. It shows the error only when no groups
                // exist, and otherwise keeps the loaded months visible.
                if (pullToRefreshLayout != null) pullToRefreshLayout.loadmoreFinish(0);
                showNotDataView(error);
            }
        });
    }

    private void initVaule() {
        // Called before any load, so data is still empty and the expand loop below has no groups
        // to open.
        adapter = new AttendanceSubordinatesAdapter(this, data, title);
        animatedExpand.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }
    }

    private void showNotDataView(String content) {
        dismissDialog();
        // When there are no groups, the given message is shown. Otherwise the empty view is hidden
        // and the adapter is refreshed with all loaded months.
        if (data == null || data.size() == 0) {
            mEmptyView.showMessage(content, R.drawable.no_check);
        } else {
            mEmptyView.hide();
        }
        adapter.notifyGroupAndChidDataSetChanged(data, animatedExpand);
        if (animatedExpand.getCount() > 0)
            animatedExpand.expandGroup(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
