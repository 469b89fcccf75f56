/*
 * Fetches subordinates' task data with getUnderTask, filtered by an optional "uids" extra, and
 * shows it in a list with a header row built from the same item layout. With needMore set, a
 * right-side action lets the user pick subordinates. The chosen ids are joined with commas and
 * passed as "uids" to a new instance of this activity. When offline or after a failed request, the
 * EmptyView shows its tips, and its retry calls getData again. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.adapter.TaskSubordinatesAdapter;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class TaskSubordinatesActivity extends BaseActionBarActivity {
    private String className;
    private boolean isRelateOutWork, needMore;
    private TaskSubordinatesAdapter adapter;

    /**
     * No "uids" extra is set here, so getUnderTask receives null as its uids argument for screens
     * opened this way.
     */
    public static void doStartActivity(Context context, String className, boolean isRelateOutWork, boolean needMore) {
        Intent intent = new Intent(context, TaskSubordinatesActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("isRelateOutWork", isRelateOutWork);
        intent.putExtra("needMore", needMore);
        context.startActivity(intent);
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
        needMore = getIntent().getBooleanExtra("needMore", false);
    }

    private NativePlugin plugin;
    private EmptyView mEmptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dept_task_count);
        initIntent();

        EventBus.getDefault().register(this);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("下属任务").setBackText("返回");


        if (needMore) {
            actionMenuManager.setRightText("查看更多", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current user id is parsed as a long; a non-numeric value throws
                    // NumberFormatException.
                    UserManager.getInstance().intentToSubordinate(TaskSubordinatesActivity.this, Long.parseLong(TaskUtils.getUserId()), new UserOptions(), new UserCheckedListener() {
                        @Override
                        public void onChecked(List<UserItem> gear, Context checkedContext) {
                            // Joins the picked ids, for example 7, 12 and 30 into "7,12,30". An
                            // empty pick leaves "" and adds no extra. The new instance gets
                            // neither needMore nor isRelateOutWork, so both are false there.
                            String ids = "";
                            for (int i = 0; i < gear.size(); i++) {
                                if (ids.equals("")) {
                                    ids = gear.get(i).getId() + "";
                                } else {
                                    ids = ids + "," + gear.get(i).getId();
                                }
                            }
                            Intent intent = new Intent(TaskSubordinatesActivity.this, TaskSubordinatesActivity.class);
                            if (!ids.isEmpty()) {
                                intent.putExtra("uids", ids);
                            }
                            startActivityForResult(intent, 0);
                            // checkedComplete is called only after the new screen has been
                            // launched.
                            UserManager.getInstance().checkedComplete();
                        }
                    });
                }
            });
        }

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // mEmptyView must be assigned before getData, because the offline branch calls updateTips
        // on it directly.
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(ptrl);
        // The retry button invokes getData by name
        mEmptyView.setRetryListener(this, "getData");
        getData();
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        // The header reuses the row layout with its child view hidden.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_task_subordinates, null);
        headView.findViewById(R.id.child).setVisibility(View.GONE);
        listView.addHeaderView(headView);


        // Both handlers are empty, so pull gestures trigger no reload; data is loaded only by
        // getData.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

    }

    private PullToRefreshLayout ptrl;
    private PullableListView listView;

    /**
     * The progress dialog is shown first and dismissed in each of the three outcomes. Each success
     * creates a new adapter, so a retry rebuilds the whole list.
     */
    private void getData() {
        showProgressDialog();
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            TaskManager.getInstance().dataManager.getUnderTask(getIntent().getStringExtra("uids"), new HttpInterface<HttpResponse<List<TaskSubordinatesResponseModel>>>() {
                @Override
                public void onSuccess(HttpResponse<List<TaskSubordinatesResponseModel>> data) {
                    dismissDialog();
                    // isRelateOutWork is handed to the adapter, the only place it is used in this
                    // class.
                    adapter = new TaskSubordinatesAdapter(TaskSubordinatesActivity.this, data.getData(), isRelateOutWork);
                    listView.setAdapter(adapter);
                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(TaskSubordinatesActivity.this, error,"");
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
        // Pairs with the registration in onCreate so that EventBus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
