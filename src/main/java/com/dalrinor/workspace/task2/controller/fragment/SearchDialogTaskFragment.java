/*
 * A full-width dialog that searches tasks by name. initView attaches the text watcher, searchTasks
 * sends searchKeyword to Task2DataManager, and TaskGroupAdapter shows the results as an expandable
 * list. Task and project change notifications run the same search again. The register and
 * unregister overrides subscribe this dialog to Task2DataManager and remove it again.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.task2.controller.adapter.TaskGroupAdapter;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.TaskGroupBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.request.TaskSearchRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：项目 任务搜索
 */
public class SearchDialogTaskFragment extends BaseDialogFragment implements TaskNotify.ProjectChangeListener, TaskNotify.TaskChangeListener {

    Unbinder binding;
    ImageView ivSearchBack;
    SearchEditText taskSearch;
    LinearLayout llySearch;
    TextView taskSearchCancel;
    LinearLayout searchViewLy;
    LinearLayout llyEmptyViewSearch;
    TextView tvTaskCount;
    PullableExpandableListView animatedExpand;
    LinearLayout llyContent;

    String searchKeyword;
    TaskGroupAdapter adapter;

    List<TaskGroupBean> groups = new ArrayList<>();

    /**
     * Needs the views already bound: it focuses the search field, asks AppUtils2 to toggle the
     * soft keyboard after a delay, then attaches the watcher.
     */
    private void initView() {
        taskSearch.setFocusable(true);
        taskSearch.requestFocus();
        AppUtils2.toggleSoftInputDelayed(taskSearch, false);
        taskSearch.addTextChangedListener(createSearchWatcher());
    }

    /**
     * Only the name is set on the request; the callback is given this fragment.
     */
    final void searchTasks() {
        TaskSearchRequestModel request = new TaskSearchRequestModel();
        request.setName(searchKeyword);

        Task2DataManager.getInstance().TaskSearch(request, new SearchDialogSearchCallback(this));
    }

    private TextWatcher createSearchWatcher() {
        return new SearchDialogTextWatcher(this);
    }

    /**
     * Hides the default group indicator, sends group clicks to SearchDialogGroupClickListener, and
     * disables both pull directions so gestures neither refresh nor load more.
     */
    private void setupList() {
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new SearchDialogGroupClickListener(this));

        adapter = new TaskGroupAdapter(getActivity());
        animatedExpand.setAdapter(adapter);

        animatedExpand.setCanPullUp(false);
        animatedExpand.setCanPullDown(false);
    }
    //************************************ Lifecycle **************************************************

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The window is adjusted before super: zero decor padding and MATCH_PARENT width let the
        // dialog span the screen, while its height follows the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the view to container whenever container is non-null.
        View view = inflater.inflate(R.layout.fragment_task_search, container);
        binding = ButterKnife.bind(this, view);
        initView();
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws.
        binding.unbind();
    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long taskId) {
        searchTasks();
    }

    /**
     * The keyboard is hidden before dismiss, while the search field is still attached.
     */
    public void onViewClicked() {
        KeyboardUtils.hideSoftInput(getActivity(), taskSearch);
        dismiss();
    }

    @Override
    public void projectChange(TaskNotify.Type type, Long projectId) {
        searchTasks();
    }

    @Override
    protected void register() {
        Task2DataManager.getInstance().register(this);
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog with a null tag.
        show(fragmentManager, null);
    }

    @Override
    protected void unregister() {
        Task2DataManager.getInstance().unregister(this);
    }
}
