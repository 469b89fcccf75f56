/*
 * Shows one task's sub-tasks, fetched from the server, as an expandable list whose groups open and
 * close with animation. The title is set from a local member lookup that runs apart from the list
 * fetch. getData issues the request; its callback fills dataList, which initValue creates and
 * binds to the adapter. The empty view covers the list and reruns getData when retry is pressed.
 */
package com.dalrinor.oa.task.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.adapter.OtherTaskListAdapter;
import com.dalrinor.common.http.response.task.OtherTaskListResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OtherTaskListActivity extends BaseActionBarActivity {

    private EmptyView mEmptyView;
    private AnimatedExpandableListView animatedExpand;
    private List<OtherTaskListResponseModel.TaskBean> dataList;
    private OtherTaskListAdapter adapter;
    private NativePlugin plugin;
    private int willPosition = -1;
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_task_list);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // The int "taskId" extra is turned into text and parsed back as a long for the member
        // lookup, so a missing extra looks up id 0. The lookup runs separately from getData. If it
        // returns no member or no username, the title is never set.
        TaskUtils.getMember(Long.parseLong("" + getIntent().getIntExtra("taskId", 0)), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo mmber) {

                if (mmber == null || mmber.getUsername() == null) {
                    //不处理
                } else {
                    name = mmber.getUsername();
                    // An empty username gives the generic "他人任务" title; otherwise the title reads
                    // "<name>的任务".
                    actionMenuManager.setText(name.equals("") ? "他人任务" : name + "的任务")
                            .setBackText("返回");
                }
            }
        });


        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (AnimatedExpandableListView) findViewById(R.id.animatedExpand);
        // Passing null hides the default expand arrow on each group row.
        animatedExpand.setGroupIndicator(null);

        getData();

        // 点击分组时带动画展开或收起该分组
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the stock expand or collapse without
                // animation does not run as well.
                return true;
            }
        });
        mEmptyView.addExtraView(animatedExpand);
        // The retry action is given as the method name in a string, so this text has to match the
        // name getData.
        mEmptyView.setRetryListener(this, "getData");
        initValue();
    }


    private void getData() {
        showProgressDialog();
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            // Requests page 1 with a page size of 1000, so one call fetches every task up to that
            // cap and there is no paging.
            TaskManager.getInstance().dataManager.getOtherTaskList(getIntent().getIntExtra("taskId", 0), 1, 1000, new HttpInterface<HttpResponse<OtherTaskListResponseModel>>() {
                @Override
                public void onSuccess(HttpResponse<OtherTaskListResponseModel> data) {
                    dismissDialog();
                    // A null response, null payload or zero total shows the empty message and
                    // returns early, leaving the current list as it was.
                    if (data == null || data.getData() == null || data.getData().getTotal() == 0) {
                        mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                        return;
                    } else {
                        mEmptyView.hide();
                    }
                    // On the first load the list is filled and the adapter is set again. Later
                    // loads replace the contents in place and notify through the adapter's own
                    // group-and-child refresh.
                    if (dataList.size() == 0) {
                        dataList.addAll(data.getData().getInfo());
                        animatedExpand.setAdapter(adapter);
                    } else {
                        dataList.clear();
                        dataList.addAll(data.getData().getInfo());
                        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                    }
                    // Only the first group is opened after a load; the other groups stay as the
                    // user left them.
                    if (animatedExpand.getCount() > 0) {
                        animatedExpand.expandGroup(0);
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(OtherTaskListActivity.this, error, "");
                    dismissDialog();
                    mEmptyView.updateTips();
                }
            });
        } else {
            dismissDialog();
            // With no network no request is sent; the progress dialog is closed and the empty
            // view's tips are refreshed.
            mEmptyView.updateTips();
        }
    }

    /**
     * 初始化数据
     */
    private void initValue() {
        // Creates the shared list that getData's callback fills, and binds the adapter to it.
        dataList = new ArrayList<>();
        adapter = new OtherTaskListAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
