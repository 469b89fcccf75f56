/*
 * Loads task-count records for the current user's organization and shows them in a list. onCreate
 * sets the title bar, the pull-to-refresh list and the empty view, then calls getData once.
 * getData checks the network and asks TaskManager for counts by organization id. A non-empty reply
 * is shown through a fresh DeptTaskCountListAdapter; an empty reply, a failure or no network ends
 * in the empty view, whose retry action calls getData again.
 */
package com.dalrinor.oa.task.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.GetDeptTaskCountResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.DeptTaskCountListAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import org.simple.eventbus.EventBus;

/**
 * 其他人科目总数
 */
public class DeptTaskCountActivity extends BaseActionBarActivity {

    private PullToRefreshLayout ptrl;
    private PullableListView listView;

    /**
     * Replaced by a new adapter on every successful non-empty load, not refreshed in place.
     */
    private DeptTaskCountListAdapter adapter;
    private EmptyView mEmptyView;

    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_task_count);
        EventBus.getDefault().register(this);

        new ActionMenuManager().setText("他人任务").setBackText("返回");

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        // Both pull-to-refresh callbacks are empty, so pulling neither reloads nor pages; only the
        // empty view's retry calls getData again.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(ptrl);
        // The retry action is named by a string, so this text must stay equal to the getData
        // method name or retry stops reaching it.
        mEmptyView.setRetryListener(this, "getData");

        getData();


    }

    private void getData(){

        // The progress dialog opened here is dismissed on every path below: success, failure and
        // no network.
        showProgressDialog();
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if(flag){
            // Uses the first organization entry found for the current user id; that entry must
            // exist and its id must be numeric text for parseInt.
            new TaskManager(this).getDeptTaskCount(Integer.parseInt(DBMemberModel.getInstance().getOrgInfoByUid(com.dalrinor.utils.Utils.getUserId()).get(0).getOrgId()), new HttpInterface<HttpResponse<GetDeptTaskCountResponseModel>>() {
                @Override
                public void onSuccess(HttpResponse<GetDeptTaskCountResponseModel> data) {
                    dismissDialog();
                    // An empty info list is treated like no data and shows the no-task message
                    // instead of an empty list.
                    if (data != null && data.getData().getInfo().size() != 0) {

                        mEmptyView.hide();
                        adapter = new DeptTaskCountListAdapter(DeptTaskCountActivity.this, data.getData().getInfo());
                        listView.setAdapter(adapter);

                    } else {
                        mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(DeptTaskCountActivity.this, error, "");
                    dismissDialog();
                    // Failure and no network both call updateTips, unlike the no-task message
                    // shown when a successful reply is empty.
                    mEmptyView.updateTips();
                }
            });
        }else{
            dismissDialog();
            mEmptyView.updateTips();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
