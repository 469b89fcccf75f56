/*
 * Lists a task's log entries in a pull-to-refresh list, reading 20 per page from the local
 * database and syncing from the server when needed. Pulling down resets the page field and calls
 * loadLogs with type 0 for newer entries. Pulling up moves the page forward and syncs older
 * entries with type 1 only when the local read comes up short. The logs list is shared with the
 * adapter: each load clears and refills it, then notifies the adapter, and the refresh or
 * load-more indicator is closed afterwards.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.controller.adapter.TaskLogAdapter;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task.model.request.MyTaskLogListRequestModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskLogListActivity extends BasicBarActivity {
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private TaskLogAdapter taskLogAdapter;
    /**
     * The current page. loadLogs takes a parameter of the same name, so its failure path changes
     * this field through TaskLogListActivity.this.
     */
    int page = 1;

    private List<DBTaskLogList> logs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_log_list);
        this.setTitle("任务日志");
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setPullUpEnabled(true);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                loadLogs(1, 0, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                final PullToRefreshLayout tempLayout = pullToRefreshLayout;
                TaskManager.getInstance().getDataManager().getTaskLogList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> obs) {
                        // The local read is compared with all rows up to this page. For example,
                        // on page 2 a read of 40 rows is shown as it is, while 33 rows triggers a
                        // server sync of older logs.
                        if(obs.size() < page * 20){
                            loadLogs(page, 1, tempLayout);
                        }else{
                            logs.clear();
                            logs.addAll(obs);
                            tempLayout.loadMoreFinish(0);
                            taskLogAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // The adapter is created only in this callback, around the same logs list that later loads
        // refill in place.
        TaskManager.getInstance().getDataManager().getTaskLogList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
            @Override
            public void onFinish(List<DBTaskLogList> obs) {

                logs.addAll(obs);
                taskLogAdapter = new TaskLogAdapter(TaskLogListActivity.this, logs);
                listView.setAdapter(taskLogAdapter);
            }
        });
    }

    // Syncs logs from the server, then reloads the given page from the local database
    private void loadLogs(final int page, final int incrementType, final PullToRefreshLayout layout) {
        MyTaskLogListRequestModel requestModel = new MyTaskLogListRequestModel(getIntent().getLongExtra("taskId", 0) + "");
        long identiy = 0;

        // Type 0 uses the upward increment key and type 1 the DOWN key. Any other type sends 0.
        if(incrementType == 0)
        identiy = TaskUtils.getIncrementTimes("TASK_LOG_LIST_INCREMENT_" + getIntent().getLongExtra("taskId", 0));
        else if(incrementType == 1){
            identiy = TaskUtils.getIncrementTimes("TASK_LOG_LIST_INCREMENT_DOWN_" + getIntent().getLongExtra("taskId", 0));
        }
        requestModel.setIdentity(identiy);
        requestModel.setIncrement_type(incrementType);
        // Up to 500 logs per sync. The list still reads locally page by page.
        requestModel.setLimit(500);
        TaskManager.getInstance().getDataManager().getTaskLogList(requestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> object) {
                TaskManager.getInstance().getDataManager().getTaskLogList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> obs) {
                        // Whatever is on screen is replaced by the local read of the requested
                        // page, not appended to.
                        logs.clear();
                        logs.addAll(obs);
                        if (incrementType == 0) {
                            layout.refreshFinish(0);
                        } else {
                            layout.loadMoreFinish(0);
                        }
                        taskLogAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(message);
                if (incrementType == 0) {
                    layout.refreshFinish(0);
                } else {
                    // Undoes the page step made in onLoadMore, so the next pull-up asks for the
                    // same page again.
                    TaskLogListActivity.this.page--;
                    layout.loadMoreFinish(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
