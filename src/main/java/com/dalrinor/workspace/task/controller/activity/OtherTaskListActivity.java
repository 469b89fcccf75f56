/*
 * Shows in an expandable list the tasks that getOtherTaskList returns for the int extra "taskId",
 * titled with the username TaskUtils.getMember finds for that same value. onCreate wires the
 * views, starts the load and creates the list and adapter that the success callback fills. When
 * taskList is empty the response fills it and attaches the adapter; otherwise the rows are
 * replaced through updateData. An EmptyView covers empty data, failed requests and a missing
 * network.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.controller.adapter.OtherTaskListAdapter;
import com.dalrinor.workspace.task.model.response.OtherTaskListResponseModel;
import com.telnozo.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherTaskListActivity extends BasicBarActivity {


    private OtherTaskListAdapter adapter;
    private AnimatedExpandableListView expandableListView;
    private EmptyView emptyView;
    private List<OtherTaskListResponseModel.TaskBean> taskList;
    private int selectedIndex = -1;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_task_list);
        // The int extra is turned into a Long through a string. The title is set only when a user
        // with a non-null username comes back; otherwise it stays as it was.
        TaskUtils.getMember(Long.valueOf(
                Long.parseLong("" + getIntent().getIntExtra("taskId", 0))),
                new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo incharge) {
                        if (incharge == null || incharge.getUsername() == null) {
                            return;
                        }
                        title = incharge.getUsername();
                        setTitle(title.equals("") ? "" : title + "");
                    }
                }
        );
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        expandableListView = (AnimatedExpandableListView) findViewById(R.id.animatedExpand);
        // A null indicator removes the default group arrow.
        expandableListView.setGroupIndicator(null);
        loadTaskList();
        // Returning true consumes the click, so the list's default expand is replaced by the
        // animated collapse or expand chosen here.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        emptyView.addExtraView(expandableListView);
        emptyView.setRetryListener(this, "getData");
        // Creates taskList and the adapter, which loadTaskList's success callback fills and
        // attaches.
        initAdapter();
    }

    private void loadTaskList() {
        showLoading();
        // Without network no request is sent; loading is dismissed and the empty view shows its
        // tips.
        if (NetworkUtils.isNetworkAvailable(this.getBaseContext())) {
            TaskManager.getInstance()
                    .getDataManager()
                    .getOtherTaskList(getIntent().getIntExtra("taskId", 0), 1, 1000, new HttpInterface<HttpResponse<OtherTaskListResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<OtherTaskListResponseModel> res) {
                            dismissLoading();
                            // A null response or a zero total shows the no-data message and
                            // returns before the list is touched.
                            if (res != null && res.getData().getTotal() != 0) {
                                emptyView.hide();
                            } else {
                                emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                                return;
                            }
                            // init
                            if (taskList.size() == 0) {
                                taskList.addAll(res.getData().getInfo());
                                expandableListView.setAdapter(adapter);
                            } else {
                                taskList.clear();
                                taskList.addAll(res.getData().getInfo());
                                adapter.updateData(taskList, expandableListView);
                            }
                            //展开第一组
                            if (expandableListView.getCount() > 0)
                                expandableListView.expandGroup(0);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // A failed request shows the error and the same no-data message.
                            ToastUtils.showToast(errorMsg);
                            dismissLoading();
                            emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                        }
                    });

        } else {
            dismissLoading();
            emptyView.updateTips();
        }
    }

    private void initAdapter() {
        // The same list is later filled in onSuccess and passed to updateData.
        taskList = new ArrayList<>();
        adapter = new OtherTaskListAdapter(this, taskList);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
