/*
 * Shows the log entries of one task, whose id is read again from the taskId intent extra at each
 * use. Entries are read from a local log store in pages of 20 into dataList, which the adapter
 * displays. A pull-down refresh, or a load-more that finds too few local rows, asks the server
 * through a TaskManager for entries and then rereads the local store.
 */
package com.dalrinor.oa.task.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.controller.adapter.TaskLogListAdapter;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskLogListActivity extends BaseActionBarActivity {

    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private TaskLogListAdapter adapter;
    /**
     * Current page; load-more increments it before querying and a failed server load-more
     * decrements it again.
     */
    int page = 1;
    /**
     * The same list instance is kept for the adapter's lifetime; each load clears or refills it in
     * place.
     */
    private List<DBTaskLogList> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_log_list);
        new ActionMenuManager().setText("任务日志").setBackText("返回");
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(true);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                // A refresh restarts at page 1 and requests type 0 (up) from the server.
                getData(1, 0, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                page++;
                DBTaskLogListMode.getInstance().getList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> data) {
                        // The result is treated as all rows up to this page: on page 3, fewer than
                        // 60 rows trigger a server fetch of type 1 (down), and 60 or more replace
                        // the list from the store alone.
                        if (data.size() < page * 20) {
                            getData(page, 1, pullToRefreshLayout);
                        } else {
                            dataList.clear();
                            dataList.addAll(data);
                            pullToRefreshLayout.loadmoreFinish(0);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        });


        // The first fill comes only from the local store; the adapter is built and bound once
        // those rows arrive.
        DBTaskLogListMode.getInstance().getList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
            @Override
            public void onFinish(List<DBTaskLogList> data) {
                dataList.addAll(data);
                adapter = new TaskLogListAdapter(TaskLogListActivity.this, dataList);
                listView.setAdapter(adapter);
            }

        });

    }

    /***
     * 获取任务日志列表数据
     *
     * @param type 0向上；1向下
     */
    private void getData(final int page, final int type, final PullToRefreshLayout pullToRefreshLayout) {
        // The page parameter shadows the field, so the reread uses the page passed in, while
        // onFail rolls back the field explicitly.
        MyTaskLogListRequestModel myTaskLogListRequestModel = new MyTaskLogListRequestModel(getIntent().getLongExtra("taskId", 0) + "");
        long identity = 0;
        // The increment mark comes from getIncrementTime for type 0 and from getDownIncrementTime
        // for type 1; any other type sends 0.
        if (type == 0) {
            identity = DBTaskLogListMode.getInstance().getIncrementTime(getIntent().getLongExtra("taskId", 0) + "");
        } else if (type == 1) {
            identity = DBTaskLogListMode.getInstance().getDownIncrementTime(getIntent().getLongExtra("taskId", 0) + "");
        }
        myTaskLogListRequestModel.setIdentity(identity);
        myTaskLogListRequestModel.setIncrement_type(type);
        // Up to 500 entries are requested per server call, while the screen still pages the store
        // 20 at a time.
        myTaskLogListRequestModel.setLimit(500);
        // A new TaskManager is created for every request.
        TaskManager taskManager = new TaskManager(this);
        taskManager.getTaskLogList(myTaskLogListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> data) {
                // The server response body is not read here; after success the list is rebuilt
                // from the local store for the requested page.
                DBTaskLogListMode.getInstance().getList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> data) {
                        dataList.clear();
                        dataList.addAll(data);
                        if (type == 0) {
                            pullToRefreshLayout.refreshFinish(0);
                        } else {
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                        adapter.notifyDataSetChanged();
                    }

                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(TaskLogListActivity.this, error, "");
                if (type == 0) {
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    // Only a load-more rolls the page back, so a later load-more asks for the same
                    // page again.
                    TaskLogListActivity.this.page--;
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
