/*
 * A task search dialog built on BaseSearchDialogFragment. Typing calls searchTextChange, which
 * either clears the results and shows the search panel, or shows the content and calls
 * searchTasks. The adapter renders taskList through TaskItemViewType. Item clicks and
 * pull-to-refresh go to helper listeners that hold this fragment, and a caller can receive the
 * chosen task through SelectTaskListener.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseSearchDialogFragment;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.task.adapter.TaskItemViewType;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskSearchRequestModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogTaskSearchFragment extends BaseSearchDialogFragment {
    private String keyword;
    private String hintText = "请输入任务名称";

    private TaskItemViewType taskDelegate;

    MultiItemTypeAdapter adapter;

    /**
     * The adapter is built on this same list, so clearing it and notifying empties the screen.
     */
    List<TaskListBean> taskList = new ArrayList<>();
    SelectTaskListener selectListener;

    /**
     * Created when the fragment is constructed, so it already exists when configContentLayout
     * gives it to the delegate.
     */
    private BaseItemViewType.OnItemViewClickListener itemClickListener = new SearchDialogItemClickListener(this);

    @Override
    protected PullLayoutView.PullListener getPullListener() {
        // Returns a new listener on every call.
        return new SearchDialogPullListener(this);
    }

    @Override
    protected int getSearchTypeLayout() {
        return 0;
    }

    @Override
    protected void wrapSearchTypeLayout(View wrapSearchTypeLayout) {
    }

    @Override
    protected void searchCancelClickListener() {
        KeyboardUtils.hideSoftInput(getActivity(), viewSearchText);
        dismiss();
    }

    @Override
    protected void searchBackClickListener() {
    }

    @Override
    protected void searchTextChange(String input) {
        this.keyword = input;
        // Empty or null input clears the old results and shows the panel instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            taskList.clear();
            adapter.notifyDataSetChanged();
            layoutContent.setVisibility(View.GONE);
            layoutSearchPanel.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutSearchPanel.setVisibility(View.GONE);
            searchTasks();
        }
    }

    final void searchTasks() {
        TaskSearchRequestModel request = new TaskSearchRequestModel();
        // Searches using the base class's searchText with type 2; the callback is given this
        // fragment.
        request.setName(searchText);
        request.setType(2);

        Task2DataManager.getInstance().TaskSearch(request, new SearchDialogTaskSearchCallback(this));
    }

    @Override
    protected void configContentLayout() {
        plView.setPullListener(getPullListener());
        plView.setPullLayoutLoadMoreEnable(false);
        plView.setPullLayoutRefreshEnable(true);
        viewSearchText.setHint(hintText);

        adapter = new MultiItemTypeAdapter(getContext(), taskList);
        taskDelegate = new TaskItemViewType();
        taskDelegate.setOnItemClickListener(itemClickListener);
        adapter.addItemViewDelegate(taskDelegate);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, SizeUtils.dp2px(getContext(), 10.0f), Color.parseColor("#00000000")));
        layoutRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setSelectTaskListener(SelectTaskListener selectTaskListener) {
        this.selectListener = selectTaskListener;
    }

    /**
     * Lets a caller receive the task picked from the results.
     */
    public interface SelectTaskListener {
        public void onSelectTask(TaskListBean task);
    }
}
