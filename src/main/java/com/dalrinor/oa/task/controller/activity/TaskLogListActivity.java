/*
 * Shows the log entries of one task, identified by the "taskId" intent extra, in a pull-to-refresh
 * list that reads from a local database cache. onCreate fills the list from the cached first page
 * only. Pull-down resets page to 1 and calls getData with type 0. Pull-up advances page and reads
 * the cache, calling getData with type 1 only when the cache is short. getData sends an increment
 * request to the server, then re-reads the cache and refills dataList, which the adapter shares.
 * The page field is shared between the listeners and getData's failure path, which rolls it back.
 */
package com.dalrinor.oa.task.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.adapter.TaskLogListAdapter;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskLogListActivity extends BaseActionBarActivity {

    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private TaskLogListAdapter adapter;
    /**
     * Current 1-based page. Load-more raises it before querying, and a failed load-more fetch
     * lowers it again.
     */
    int page = 1;
    /**
     * The one list instance the adapter holds. Every update clears and refills it in place, so the
     * adapter sees the change once notifyDataSetChanged is called.
     */
    private List<DBTaskLogList> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_log_list);

        ActionMenuManager manager = new ActionMenuManager();
        manager.setText("任务日志").setBackText("返回");

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(true);

        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down starts over at page 1 and asks for increments of type 0, whose
                // identity comes from getIncrementTime.
                page = 1;
                getData(1, 0, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the cache query; onFail in getData undoes this if
                // the server fetch fails.
                page += 1;
                DBTaskLogListMode.getInstance().getList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> data) {
                        // Not enough cached entries for this page: fetch older logs from the server
                        if (data.size() < page * 20) {
                            // For example, page 2 needs 40 rows; with 35 cached, getData(2, 1,
                            // ...) runs and the list is refilled only after the server answers.
                            getData(page, 1, pullToRefreshLayout);
                        } else {
                            // The cache already covers the page, so the shown list is replaced
                            // without a network call and the load-more animation is stopped here.
                            dataList.clear();
                            dataList.addAll(data);
                            pullToRefreshLayout.loadmoreFinish(0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });

        // The initial fill uses only the cache and makes no request. The adapter is created in
        // this callback, so it does not exist before the callback has run.
        DBTaskLogListMode.getInstance().getList(page, 20, getIntent().getLongExtra("taskId", 0), new DMListener<List<DBTaskLogList>>() {
            @Override
            public void onFinish(List<DBTaskLogList> data) {
                dataList.addAll(data);
                adapter = new TaskLogListAdapter(TaskLogListActivity.this, dataList);
                listView.setAdapter(adapter);
            }
        });
    }



    /**
     * type 0 takes its identity from getIncrementTime and type 1 from getDownIncrementTime; any
     * other type sends identity 0. The type is also sent as increment_type and decides which
     * animation is stopped afterwards.
     */
    private void getData(final int page, final int type, final PullToRefreshLayout pullToRefreshLayout) {
        MyTaskLogListRequestModel myTaskLogListRequestModel = new MyTaskLogListRequestModel(getIntent().getLongExtra("taskId", 0) + "");

        long identity = 0L;
        if (type == 0) {
            identity = DBTaskLogListMode.getInstance().getIncrementTime(getIntent().getLongExtra("taskId", 0) + "");
        } else if (type == 1) {
            identity = DBTaskLogListMode.getInstance().getDownIncrementTime(getIntent().getLongExtra("taskId", 0) + "");
        }
        myTaskLogListRequestModel.setIdentity(identity);
        myTaskLogListRequestModel.setIncrement_type(type);
        // Up to 500 entries per request, independent of the 20-row page size used for display.
        myTaskLogListRequestModel.setLimit(500);
        TaskManager.getInstance().dataManager.getTaskLogList(myTaskLogListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> data) {
                // The response body is not read here. The list is rebuilt from a cache query for
                // the page passed in, which shadows the field of the same name.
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
                ToastView.toast(TaskLogListActivity.this, error,"");
                if (type == 0) {
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    // The page parameter shadows the field, so the qualified name is needed to
                    // roll back the field. The next pull-up then asks for the same page again.
                    TaskLogListActivity.this.page -= 1;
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
