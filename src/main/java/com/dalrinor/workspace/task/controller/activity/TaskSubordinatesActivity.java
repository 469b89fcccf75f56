package com.dalrinor.workspace.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.controller.adapter.TaskSubordinatesAdapter;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.telnozo.utils.NetworkUtils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Shows per-subordinate task data. It is restricted to the comma-separated ids in the "uids" extra
 * when present, and uses the server's default when absent.
 */
public class TaskSubordinatesActivity extends BasicBarActivity {

    private EmptyView emptyView;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private TaskSubordinatesAdapter adapter;
    private String className;
    /**
     * Defaults to true, which shows the "查看更多" entry for picking subordinates.
     */
    private boolean needMore = true;


    /**
     * @param className 关联的事项
     * @param needMore  是否需要显示全部
     */
    public static void start(Context context, String className, boolean needMore) {
        Intent intent = new Intent(context, TaskSubordinatesActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("needMore", needMore);
        context.startActivity(intent);
    }

    // 加载参数
    private void loadArguments() {
        className = getIntent().getStringExtra("className");
        needMore = getIntent().getBooleanExtra("needMore", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_task_count);
        loadArguments();
        EventBus.getDefault().register(this);
        setTitle("下属任务");

        if (needMore) {
            // The current user id must parse as a long, otherwise tapping throws a
            // NumberFormatException.
            addRightItemText("查看更多", v -> UserManager.getInstance().intentToSubordinate(this, Long.parseLong(TaskUtils.getUserId()), new UserOptions(), new UserCheckedListener() {
                @Override
                public void onChecked(List<UserItem> checkers, Context context) {
                    // Joins the picked ids with commas. For example, ids 3, 7 and 12 give
                    // "3,7,12".
                    String uids = "";
                    for (int i = 0; i < checkers.size(); i++) {
                        if (uids.equals("")) {
                            uids = checkers.get(i).getId() + "";
                        } else {
                            uids = uids + "," + checkers.get(i).getId();
                        }
                    }

                    // Opens another instance of this screen with the same className and needMore,
                    // so each pick stacks a new filtered screen on top.
                    Intent intent = new Intent(TaskSubordinatesActivity.this, TaskSubordinatesActivity.class);
                    // With nothing picked, no uids extra is set, so the new screen loads the
                    // unfiltered data.
                    if (!uids.isEmpty()) {
                        intent.putExtra("uids", uids);
                    }
                    intent.putExtra("className", className);
                    intent.putExtra("needMore", needMore);
                    startActivityForResult(intent,0);


                    UserManager.getInstance().checkedComplete();
                }
            }));
        }

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        emptyView.addExtraView(refreshLayout);
        emptyView.setRetryListener(this, "getData");

        // The success handler calls setAdapter on listView, which is only looked up below. This
        // relies on the response arriving after onCreate has returned.
        loadUnderTasks();

        listView = (PullableListView) findViewById(R.id.content_view);
        // Both refresh callbacks below are empty, so pulling never reloads. Pull-up is turned off
        // entirely.
        listView.setPullUpEnabled(false);

        // The header reuses the row layout with its "child" part hidden. It is added before any
        // adapter is set.
        View view = LayoutInflater.from(this).inflate(R.layout.item_task_subordinates, null);
        View child = view.findViewById(R.id.child);
        child.setVisibility(View.GONE);
        listView.addHeaderView(view);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 加载下属任务
     */
    private void loadUnderTasks() {
        showLoading();
        if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // Null when no uids extra was given.
            TaskManager.getInstance().getDataManager().getUnderTask(getIntent().getStringExtra("uids"), new HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>>() {
                @Override
                public void onSuccess(HttpResponse<List<TaskSubordinatesResponseModel>> object) {
                    showTasks(object);
                }

                @Override
                public void onFail(String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                    dismissLoading();
                    emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                }

                private void showTasks(HttpResponse<List<TaskSubordinatesResponseModel>> object) {
                    dismissLoading();
                    // An empty list shows the empty view and leaves any earlier adapter in place.
                    // A null data list would throw here.
                    if (object.getData().size() == 0) {
                        emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                        return;
                    } else {
                        emptyView.hide();
                    }

                    adapter = new TaskSubordinatesAdapter(TaskSubordinatesActivity.this, object.getData(), className);
                    listView.setAdapter(adapter);
                }
            });
        } else {
            dismissLoading();
            emptyView.updateTips();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
