/*
 * Lists reports from the user's subordinates as expandable groups, one group per calendar day,
 * loaded page by page. getData sends a search request that carries the server's last identity
 * cursor and passes the returned page to sortDataByDay. sortDataByDay adds the page to dataTemp,
 * the running set of all loaded reports, and rebuilds dataList, the day groups the adapter shows.
 * Pulling up to load more repeats the request, and a retry from the empty view calls getData by
 * name. When the screen is opened without a "uids" extra, it offers a picker that starts a copy of
 * this screen limited to the chosen people.
 */
package com.dalrinor.oa.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.workreport.MyReportListBySearchRequestModel;
import com.dalrinor.common.http.response.workreport.report.MyReportListBySearchResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.oa.report.adapter.SubordinatesReportListViewAdapter;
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
    private int willPosition = -1;
    private SubordinatesReportListViewAdapter adapter;
    private PullableExpandableListView animatedExpand;
    private EmptyView mEmptyView;
    /**
     * This list instance is shared with the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<List<DBMyReport>> dataList = new ArrayList<>();

    private int page = 1;
    /**
     * Holds every report loaded so far across pages; each new page is added here before the day
     * groups are rebuilt from it.
     */
    private List<DBMyReport> dataTemp = new ArrayList<>();
    /**
     * Paging cursor from the last successful reply, sent with the next request; 0 means nothing
     * has loaded yet.
     */
    private long identity = 0;
    /**
     * Milliseconds from network time back to the oldest report of the latest non-empty page; it
     * sets how many days back the grouping walks.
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

        // Only the top-level screen gets the picker button; the screen it starts has "uids" set
        // and so shows none.
        if (getIntent().getStringExtra("uids") == null) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSelectedManager.getInstance().intentToUnder(new SelecterListener() {
                        @Override
                        public void onResult(List<UserInfoSelected> selected) {
                            // Joins the chosen ids with commas, so ids 5 and 9 give "5,9". An
                            // empty selection gives an empty string, which still counts as a set
                            // "uids" extra.
                            String id = "";
                            for (int i = 0; i < selected.size(); i++) {
                                if (id.equals("")) {
                                    id = "" + selected.get(i).getId();
                                } else {
                                    id = id + "," + selected.get(i).getId();
                                }
                            }

                            Intent intent = new Intent(SubordinatesReportActivity.this, SubordinatesReportActivity.class);
                            intent.putExtra("uids", id);
                            startActivityForResult(intent, 0);
                            UserSelectedManager.getInstance().onSuccess();


                        }
                    });
                }
            });
        }

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        PullToRefreshLayout view = (PullToRefreshLayout) findViewById(R.id.refresh_view);


        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        animatedExpand.setGroupIndicator(null);// 将自带的组指示器去除
        // Returning true stops the default toggle, so the group opens and closes through the
        // animated calls instead.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//屏蔽点击事件
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The pull layout is passed on so that both callbacks can end its load-more state
                // with loadmoreFinish.
                page++;
                getData(pullToRefreshLayout);
            }
        });
        mEmptyView.addExtraView(view);
        // getData is looked up by name
        mEmptyView.setRetryListener(this, "getData", (Object) null);
        // The adapter is given dataList itself, which is why later updates only need
        // notifyDataSetChanged.
        adapter = new SubordinatesReportListViewAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);

    }

    private void getData(final PullToRefreshLayout refreshView) {
        MyReportListBySearchRequestModel model = new MyReportListBySearchRequestModel(1);
        model.setSearch_type(3);
        model.setIncrement_type(1);
        model.setIdentity(identity);
        // The first request, with identity 0, sets no limit; later pages ask for 20.
        if (identity != 0) {
            model.setLimit(20);
        }
        // Restricts the search to the picked users when this screen was started from the picker.
        if (getIntent().getStringExtra("uids") != null)
            model.setTo_uid(getIntent().getStringExtra("uids"));
        new ReportManager(SubordinatesReportActivity.this).getMyReportBySearch(model, new HttpInterface<HttpResponse<MyReportListBySearchResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<MyReportListBySearchResponseModel> data) {
                if (data.getCode() == 0) {
                    // The cursor only advances on success, so a failed load-more asks for the same
                    // page next time.
                    identity = data.getData().getIdentity();
                    sortDataByDay(data.getData().getSearch_result());
                } else {
                    ToastView.toast(SubordinatesReportActivity.this, data.getMsg(), "");
                }
                // Runs on every reply, whatever its code, so the load-more indicator always stops.
                if (refreshView != null)
                    refreshView.loadmoreFinish(0);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(SubordinatesReportActivity.this, error, "");
                if (refreshView != null)
                    refreshView.loadmoreFinish(0);
            }
        });
    }


    private void sortDataByDay(List<DBMyReport> data) {
        if (data.size() > 0) {
            dataTemp.addAll(data);
            // Sorting the page by report_time ascending puts its oldest report first. dataTemp
            // already holds its own copy of the references, so its order is not affected.
            Collections.sort(data, new Comparator<DBMyReport>() {
                @Override
                public int compare(DBMyReport dbMyReport, DBMyReport t1) {
                    return dbMyReport.getReport_time().compareTo(t1.getReport_time());
                }
            });
            // An empty page skips this block and keeps the previous dif.
            dif = NetWortTimeUtils.nowNetWorkTime(new Date().getTime())- data.get(0).getReport_time();
        }

        // Collections.sort is stable, so sorting by type and then by uid leaves dataTemp ordered
        // by uid, with ties ordered by type; each day group keeps this order.
        Collections.sort(dataTemp, new Comparator<DBMyReport>() {
            @Override
            public int compare(DBMyReport dbMyReport, DBMyReport t1) {
                return dbMyReport.getType().compareTo(t1.getType());
            }
        });
        Collections.sort(dataTemp, new Comparator<DBMyReport>() {
            @Override
            public int compare(DBMyReport dbMyReport, DBMyReport t1) {
                return dbMyReport.getUid().compareTo(t1.getUid());
            }
        });
        // The empty message appears only when nothing has loaded in total; an empty later page
        // still rebuilds the earlier groups.
        if (dataTemp.size() == 0) {
            mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        } else {
            mEmptyView.hide();
            dataList.clear();
            if (dataTemp.size() > 0) {
                Calendar calendar = new GregorianCalendar();
                // dif is a long, so the divisions truncate to whole days before the round. For
                // example, 2.5 days (216,000,000 ms) gives difDay 2, and the loop covers days 0 to
                // 3: today and three earlier days. The extra day is needed because a report 2.5
                // days old can fall on the third day back.
                int difDay = Math.round(dif/1000/3600/24);
                for (int a = 0; a <= difDay + 1; a++) {
                    if (a != 0)
                        calendar.add(Calendar.DATE, -1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long startTime = calendar.getTimeInMillis();// 结果是毫秒
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    long endTime = calendar.getTimeInMillis();
                    List<DBMyReport> temp = new ArrayList<>();
                    for (int i = 0; i < dataTemp.size(); i++) {
                        // report_time is compared with calendar milliseconds, so it must be in
                        // epoch milliseconds. Both bounds are inclusive.
                        if (dataTemp.get(i).getReport_time() >= startTime && dataTemp.get(i).getReport_time() <= endTime) {
                            temp.add(dataTemp.get(i));
                        }
                    }
                    // Days with no reports get no group, so groups run from the newest day
                    // backward with empty days dropped.
                    if (temp.size() > 0)
                        dataList.add(temp);
                }
            }

            adapter.notifyDataSetChanged();
            if (animatedExpand.getCount() > 0) {
                boolean isOpen = false;
                for (int i = 0; i < animatedExpand.getCount(); i++) {
                    if (animatedExpand.isGroupExpanded(i)) {
                        isOpen = true;
                    }
                }
                // Opens the first group only when none is open, so a load-more keeps whatever the
                // user has opened or closed.
                if (!isOpen)
                    animatedExpand.expandGroup(0);

            }
        }
    }


}
