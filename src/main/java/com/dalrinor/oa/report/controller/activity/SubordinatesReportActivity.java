/*
 * Lists subordinates' reports in an expandable list, with one group per calendar day and pull-up
 * loading. Without a "uids" extra, a right-hand action opens a subordinate picker and starts a new
 * instance of this activity with the chosen ids joined by commas; with the extra, the search is
 * restricted to those ids. getData sends a search that carries the identity cursor from the
 * previous response. On success, sortDataByDay adds the page to dataTemp, reorders it, and
 * rebuilds dataList day by day, after which every group is expanded. If nothing has been received
 * at all, the empty view shows a message instead.
 */
package com.dalrinor.oa.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.adapter.SubordinatesReportListViewAdapter;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.request.MyReportListBySearchRequestModel;
import com.dalrinor.oa.report.model.response.MyReportListBySearchResponseModel;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.view.EmptyView;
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

public class SubordinatesReportActivity extends BaseActionBarActivity {
    private PullableExpandableListView animatedExpand;
    private SubordinatesReportListViewAdapter adapter;


    private EmptyView mEmptyView;

    private int willPosition = -1;

    /**
     * The adapter holds this same list, so sortDataByDay clears and refills it in place and never
     * replaces it.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>();

    private int page = 1;
    /**
     * Collects every report received across all pages and is never cleared, so each regrouping
     * covers everything loaded so far.
     */
    private List<DBMyReport> dataTemp = new ArrayList<>();
    /**
     * Cursor returned by the last code-0 response; 0 marks the first request.
     */
    private long identity = 0;
    /**
     * Milliseconds from the network-adjusted current time back to the earliest report of the
     * latest non-empty page; it sets how many days the grouping loop walks back.
     */
    private long dif = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinates_report);
        initView();
        getData(null);
    }

    private void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("下属汇报").setBackText("返回");

        // The picker action is offered only on the top-level screen, not on one already opened for
        // chosen users.
        if (getIntent().getStringExtra("uids") == null) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserOptions userOptions = new UserOptions();
                    UserManager.getInstance().intentToSubordinate(SubordinatesReportActivity.this, Long.parseLong(ReportUtils.getUserId()), userOptions, new UserCheckedListener() {

                        @Override
                        public void onChecked(List<UserItem> list, Context checkedContext) {
                            // Builds a comma-separated id list with no leading comma; picking
                            // users 5 and 9 gives "5,9", and an empty pick gives "".
                            String idString = "";
                            for (int i = 0; i < list.size(); i++) {
                                if (idString.equals("")) {
                                    idString = list.get(i).getId() + "";
                                } else {
                                    idString = idString + "," + list.get(i).getId();
                                }
                            }
                            Intent intent = new Intent(SubordinatesReportActivity.this, SubordinatesReportActivity.class);
                            intent.putExtra("uids",idString);
                            startActivityForResult(intent, 0);
                            UserManager.getInstance().checkedComplete();
                        }
                    });
                }
            });
        }

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);

        animatedExpand.setGroupIndicator(null);
        // Returning true consumes the click, so the list's default expand does not run and the
        // animated versions are used instead.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page counter is raised before the request, but the request itself moves
                // forward through the identity cursor that getData sends.
                page ++;
                getData(pullToRefreshLayout);
            }
        });
        mEmptyView.addExtraView(refreshView);
        // The retry hook names getData as a string with a null argument, so it depends on that
        // method's name and its single parameter.
        mEmptyView.setRetryListener(this, "getData", (Object) null);
        adapter = new SubordinatesReportListViewAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);

    }

    private void getData(final PullToRefreshLayout pullToRefreshLayout) {
        MyReportListBySearchRequestModel apimanager = new MyReportListBySearchRequestModel(1);
        apimanager.setSearch_type(3);
        apimanager.setIncrement_type(1);
        apimanager.setIdentity(identity);
        // The limit of 20 is set only once a response has supplied a non-zero identity; the first
        // request uses the request model's own default.
        if (identity != 0) {
            apimanager.setLimit(20);
        }
        if (getIntent().getStringExtra("uids") != null) {
            apimanager.setTo_uid(getIntent().getStringExtra("uids"));
        }

        new ReportDataManager(this).getMyReportBySearch(apimanager, new HttpInterface<HttpResponse<MyReportListBySearchResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<MyReportListBySearchResponseModel> data) {
                if (data.getCode() == 0) {
                    // The cursor moves forward only on code 0, so after an error code the next
                    // load-more repeats the same cursor.
                    identity = data.getData().getIdentity();
                    sortDataByDay(data.getData().getSearch_result());

                } else {
                    ToastView.toast(SubordinatesReportActivity.this, data.getMsg(), "");
                }
                // Only load-more calls pass a layout; the first call from onCreate passes null, so
                // there is nothing to finish.
                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.loadmoreFinish(0);
                // Every group is expanded after any answered request, including ones with an error
                // code, so newly built day groups appear open.
                for (int i=0; i<adapter.getGroupCount(); i++) {
                    animatedExpand.expandGroup(i);
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(SubordinatesReportActivity.this, error, "");
                if (pullToRefreshLayout != null)
                    pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

    private void sortDataByDay(List<DBMyReport> data) {
        // An empty page leaves dataTemp and dif unchanged, but the grouping below still runs on
        // what was loaded earlier.
        if (data.size() > 0) {
            dataTemp.addAll(data);
            // Only the incoming page is sorted, ascending by report time, so data.get(0) is its
            // earliest report; dataTemp was already filled before this sort.
            Collections.sort(data, new Comparator<DBMyReport>() {
                @Override
                public int compare(DBMyReport lhs, DBMyReport rhs) {
                    return lhs.getReport_time().compareTo(rhs.getReport_time());
                }
            });
            // For example, if the network time is 2.5 days after the earliest report, dif is
            // 216,000,000 ms.
            dif = NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) - data.get(0).getReport_time();
        }


        Collections.sort(dataTemp, new Comparator<DBMyReport>() {
            @Override
            public int compare(DBMyReport lhs, DBMyReport rhs) {
                return lhs.getType().compareTo(rhs.getType());
            }
        });
        // Collections.sort is stable, so sorting by type and then by uid leaves dataTemp ordered
        // by uid, with reports of the same uid kept in type order.
        Collections.sort(dataTemp, new Comparator<DBMyReport>() {
            @Override
            public int compare(DBMyReport lhs, DBMyReport rhs) {
                return lhs.getUid().compareTo(rhs.getUid());
            }
        });

        if (dataTemp.size() == 0) {
            mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        } else {
            mEmptyView.hide();
            // Groups are rebuilt from scratch on every response rather than merged with the
            // previous ones.
            dataList.clear();

            if (dataTemp.size() > 0) {
                Calendar c = new GregorianCalendar();

                // walk back one day at a time from today, grouping reports per day
                int difDay = Math.round(dif / (24 * 60 * 60 * 1000));
                // The division is long division, so it truncates before Math.round: 216,000,000 ms
                // becomes 2 days, and a runs from 0 to 3, covering today and the three days before
                // it.
                for (int a = 0; a <= difDay + 1; a++) {
                    // The first pass stays on today; each later pass steps the calendar back one
                    // day.
                    if (a != 0) {
                        c.add(Calendar.DATE, -1);
                    }

                    // Each day's bounds are midnight to 23:59:59.999 in the device's default time
                    // zone.
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);

                    long startTime = c.getTimeInMillis();

                    c.set(Calendar.HOUR_OF_DAY, 23);
                    c.set(Calendar.MINUTE, 59);
                    c.set(Calendar.SECOND, 59);
                    c.set(Calendar.MILLISECOND, 999);

                    long endTime = c.getTimeInMillis();

                    List<DBMyReport> temp = new ArrayList<>();
                    for (int i = 0; i < dataTemp.size(); i++) {
                        // Within a day, reports keep the uid-then-type order of dataTemp.
                        if (dataTemp.get(i).getReport_time() >= startTime && dataTemp.get(i).getReport_time() <= endTime) {
                            temp.add(dataTemp.get(i));
                        }
                    }

                    // Days with no reports get no group, so group positions are not fixed day
                    // offsets from today.
                    if (temp.size() > 0) {
                        dataList.add(temp);
                    }

                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
