/*
 * Shows subordinates' punch records in an expandable list, with one group per time window fetched
 * from AttendanceManager's data manager. The first request uses window 1, and each load-more
 * increments the page counter and requests the next window. If the first answer is empty, one
 * further window is requested automatically. Non-empty answers are appended to data together with
 * a midpoint timestamp in title, and both lists are the ones handed to the adapter. A "uids" extra
 * limits requests to chosen users, and with "needMore" a header button lets the user pick
 * subordinates and reopens this screen with their ids.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.controller.adapter.AttendanceSubordinatesAdapter;
import com.dalrinor.workspace.attendance.model.request.PunchOfLeaderRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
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

 public  class AttendanceSubordinatesActivity extends BaseActionBarActivity {

    private AttendanceSubordinatesAdapter adapter;
    private PullableExpandableListView animatedExpand;
    private EmptyView mEmptyView;

    private int willPosition = -1;
    /**
     * One inner list per loaded window, in load order. Index i here matches index i in title.
     */
    List<List<PunchOfLeaderResponseModel>> data = new ArrayList<>();

    private NativePlugin plugin;
    private int type = -1;
    private int status = -1;

    private long startTime;
    private long endTime;
    /**
     * Window counter. getData always uses 1, while load-more and the automatic retry increment it
     * before asking Utils for the window's first and last day.
     */
    private int page = 1;
    /**
     * Midpoint of each loaded window, kept parallel to data.
     */
    private List<Long> title = new ArrayList<>();

     /**
      * Allows at most one automatic extra request after an empty answer, and is cleared the first
      * time that happens.
      */
     private boolean isAutoLoad=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinates_attendance);

        ActionMenuManager actionMenuManager=new ActionMenuManager();
        actionMenuManager.setText("下属考勤")
        .setBackText("返回");
        // Only callers that set needMore get the button that picks subordinates.
        if (getIntent().getBooleanExtra("needMore", false)) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserOptions userOptions = new UserOptions();
                    // The current user's id is parsed to a long and used as the root of the
                    // subordinate picker.
                    UserManager.getInstance().intentToSubordinate(AttendanceSubordinatesActivity.this, Long.parseLong(AttendanceUtils.getUserId()), userOptions, new UserCheckedListener() {
                        @Override
                        public void onChecked(List<UserItem> list, Context checkedContext) {
                            List<String> uids = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                uids.add(list.get(i).getId());
                            }

                            // Opens a new instance of this screen whose requests are limited to
                            // the checked ids, then tells UserManager the pick is complete.
                            Intent intent = new Intent(AttendanceSubordinatesActivity.this, AttendanceSubordinatesActivity.class);
                            intent.putExtra("uids", (Serializable) uids);
                            startActivityForResult(intent, 0);
                            UserManager.getInstance().checkedComplete();
                        }
                    });
                }
            });
        }
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (PullableExpandableListView)findViewById(R.id.animatedExpand);

        animatedExpand.canLoadMore(true);
        animatedExpand.cannotrefresh(false);

        animatedExpand.setGroupIndicator(null);
        // Returning true consumes the click so the default expand does not run, which means groups
        // open and close only through the animated calls.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                }else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            // Passing the layout lets the callback end its load-more indicator with
            // loadmoreFinish(0).
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                startTime = Utils.getMonthFirstDay(new Date().getTime(), page);
                endTime = Utils.getMonthLastDay(new Date().getTime(), page);
                http(pullToRefreshLayout, startTime, endTime, 0, 0);
            }
        });
        EventBus.getDefault().register(this);
        mEmptyView.addExtraView(pullToRefreshLayout);
        // Names getData, with the current type and status, as what the empty view retries.
        mEmptyView.setRetryListener(this, "getData", type, status);
        // The adapter must exist before getData runs, because the request callbacks notify it.
        initVaule();
        getData(type, status);
    }


    private void getData(int type, int status) {
        // Without a network no request is made, and the empty view only updates its tips.
        boolean flag = com.telnozo.utils.Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            // The initial load always uses window 1, whatever value page has reached.
            startTime = Utils.getMonthFirstDay(new Date().getTime(), 1);
            endTime = Utils.getMonthLastDay(new Date().getTime(), 1);
            http(null, startTime, endTime, type, status);
        } else {
            mEmptyView.updateTips();
        }
    }

    private void http(final PullToRefreshLayout pullToRefreshLayout, final Long _startTime, final Long _endTime, int type, int status) {
        showProgressDialog();
        // Each request carries the window bounds, and the uids extra is added as the user list
        // when it is present.
        PunchOfLeaderRequestModel punchOfLeaderRequestModel = new PunchOfLeaderRequestModel(_startTime, _endTime);
        if (getIntent().getSerializableExtra("uids") != null) {
            punchOfLeaderRequestModel.setUid_list((List<String>) getIntent().getSerializableExtra("uids"));
        }

        AttendanceManager.getInstance().getDataManager().PunchOfLeader(punchOfLeaderRequestModel, new HttpInterface<List<PunchOfLeaderResponseModel>>() {
            @Override
            public void onSuccess(List<PunchOfLeaderResponseModel> data) {
                dismissDialog();
                // A null layout means the initial load, which has no load-more indicator to stop.
                if (pullToRefreshLayout != null) pullToRefreshLayout.loadmoreFinish(0);
                for (int i = 0; i < data.size(); i++) {
                    // Every returned item is stamped with the window it came from.
                    data.get(i).setStartTime(_startTime);
                    data.get(i).setEndTime(_endTime);
                }
                if (data.size() > 0) {
                    AttendanceSubordinatesActivity.this.data.add(data);
                    // Stores the window midpoint; for example, a start of 1000 and an end of 3000
                    // give 2000.
                    title.add((_startTime + _endTime) / 2);
                }else if(isAutoLoad){
                    isAutoLoad=false;
                    page++;
                    startTime = Utils.getMonthFirstDay(new Date().getTime(), page);
                    endTime = Utils.getMonthLastDay(new Date().getTime(), page);
                    http(pullToRefreshLayout, startTime, endTime, 0, 0);
                } else if (AttendanceSubordinatesActivity.this.data.size() <= 0) {
                    mEmptyView.showMessage("暂无下属考勤数据", R.drawable.no_check);
                }
                // The adapter is refreshed even for an empty answer, and the first group is
                // expanded whenever any group exists.
                adapter.notifyGroupAndChidDataSetChanged(AttendanceSubordinatesActivity.this.data,animatedExpand);
                if (animatedExpand.getCount() > 0) animatedExpand.expandGroup(0);//设置展开第一条。
            }

            @Override
            public void onFail(String error) {
                // Failure stops the load-more indicator before handing over to the shared
                // empty-or-list handling.
                if (pullToRefreshLayout != null) pullToRefreshLayout.loadmoreFinish(0);
                showNotDataView(error);
            }
        });
    }

    private void initVaule() {
        adapter = new AttendanceSubordinatesAdapter(this, data,title);
        animatedExpand.setAdapter(adapter);
    }


    private void showNotDataView(String content) {
        dismissDialog();
        // With nothing loaded, the error text is shown in the empty view. Otherwise the empty view
        // is hidden so the loaded groups stay visible.
        if (data == null || data.size() == 0) {
            mEmptyView.showMessage(content, R.drawable.no_check);
        } else {
            mEmptyView.hide();
        }
        adapter.notifyGroupAndChidDataSetChanged(data,animatedExpand);
        if (animatedExpand.getCount() > 0) animatedExpand.expandGroup(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
