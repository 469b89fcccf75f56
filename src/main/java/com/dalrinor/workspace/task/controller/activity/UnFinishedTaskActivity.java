/*
 * Shows the current unfinished tasks in an expandable list with pulling turned off. onCreate
 * builds the views, then asks the data manager for data, passing an UnFinishedTaskCallback made
 * with this activity. showTasks refills the tasks and statuses lists, which the adapter holds, and
 * expands every group.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.UnFinishedTaskAdapter;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnFinishedTaskActivity extends BasicBarActivity {

    private PullableExpandableListView listView;
    private UnFinishedTaskAdapter adapter;
    private EmptyView emptyView;

    /**
     * Both lists are given to the adapter at construction, so they are only changed in place.
     */
    private List<List<DBMyTaskList>> tasks = new ArrayList<>();
    private List<Integer> statuses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_finished);
        initViews();
        loadTasks();
    }

    private void initViews() {
        setTitle("未完成任务");

        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        listView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        listView.setCanPullDown(false);
        // Pull-down and pull-up are both off, so the empty refresh callbacks are not triggered by
        // pulling.
        listView.setCanPullUp(false);

        listView.setGroupIndicator(null);
        // Returning true replaces the default toggle with an animated one.
        listView.setOnGroupClickListener((parent, groupView, groupPosition, id) -> {
            if (listView.isGroupExpanded(groupPosition)) {
                listView.collapseGroupWithAnimation(groupPosition);
            } else {
                listView.expandGroupWithAnimation(groupPosition);
            }
            return true;
        });

        adapter = new UnFinishedTaskAdapter(this, tasks, statuses);
        listView.setAdapter(adapter);

        final PullToRefreshLayout mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyView.addExtraView(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void loadTasks() {
        TaskManager.getInstance().getDataManager().getUnFinishedTaskData(new UnFinishedTaskCallback(this));
    }

    /**
     * The raw List is copied into tasks unchecked. statuses is never cleared, so each call appends
     * 4, 1 and 2 again; after two calls it holds six entries.
     */
    final void showTasks(List data) {
        tasks.clear();
        tasks.addAll(data);
        statuses.add(4);
        statuses.add(1);
        statuses.add(2);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }
}
