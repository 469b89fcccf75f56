/*
 * Shows a list of subordinate task summaries fetched from the server. onCreate sets up the action
 * bar and the empty view, then starts getData. getData passes the optional "uids" extra to
 * TaskManager.getUnderTask and binds the returned list to a new TaskSubordinatesAdapter. When the
 * intent asks for it, a right-hand button opens a subordinate picker and starts this same activity
 * again with the picked ids in "uids". The activity is registered with EventBus from onCreate
 * until onDestroy.
 */
package com.dalrinor.oa.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.TaskSubordinatesAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 下属任务页
 */
public class TaskSubordinatesActivity extends BaseActionBarActivity {

    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private TaskSubordinatesAdapter adapter;
    private NativePlugin plugin;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_task_count);
        EventBus.getDefault().register(this);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("下属任务").setBackText("返回");
        // The right button is added only when the caller sets "needMore" to true; the intent built
        // below never sets it, so a screen opened from the picker shows no button.
        if (getIntent().getBooleanExtra("needMore", false)) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserSelectedManager.getInstance().intentToUnder(new SelecterListener() {
                        @Override
                        public void onResult(List<UserInfoSelected> list) {
                            // Joins the picked ids with commas, with no leading comma: ids 3, 7
                            // and 9 give "3,7,9".
                            String uids = "";
                            for (int i = 0; i < list.size(); i++) {
                                if (uids.equals("")) {
                                    uids += list.get(i).getId();
                                } else {
                                    uids += "," + list.get(i).getId();
                                }
                            }
                            Intent intent = new Intent(TaskSubordinatesActivity.this, TaskSubordinatesActivity.class);
                            // With an empty selection no "uids" extra is set, so getData passes
                            // null to getUnderTask.
                            if (!uids.isEmpty())
                                intent.putExtra("uids", uids);
                            startActivityForResult(intent, 0);
                            // Called only after the new screen has been started.
                            UserSelectedManager.getInstance().onSuccess();
                        }
                    });
                }
            });
        }
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(ptrl);
        // The retry target is given as this activity plus the method name "getData", which matches
        // the private method below.
        mEmptyView.setRetryListener(this, "getData");

        getData();
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        // The row layout is reused as a fixed header above the rows, with its child view hidden.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_task_subordinates, null);
        headView.findViewById(R.id.child).setVisibility(View.GONE);
        listView.addHeaderView(headView);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }


    private void getData() {
        showProgressDialog();
        // When the device is offline no request is sent; the progress dialog is closed and the
        // empty view's tips are updated instead.
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            new TaskManager(this).getUnderTask(getIntent().getStringExtra("uids"), new HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>>() {
                @Override
                public void onSuccess(HttpResponse<List<TaskSubordinatesResponseModel>> responseData) {
                    dismissDialog();
                    // Each success builds a new adapter over the returned list and replaces the
                    // old one.
                    adapter = new TaskSubordinatesAdapter(TaskSubordinatesActivity.this, responseData.getData());
                    listView.setAdapter(adapter);
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastView.toast(TaskSubordinatesActivity.this, errorMsg, "");
                    dismissDialog();
                    mEmptyView.updateTips();
                }
            });
        } else {
            dismissDialog();
            mEmptyView.updateTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
