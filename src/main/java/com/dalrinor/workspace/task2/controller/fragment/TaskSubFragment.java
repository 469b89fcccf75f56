/*
 * Shows a task's sub-tasks as two collapsible groups in a RecyclerView. The groups list holds an
 * in-progress group (status 1, expanded, ending with a bottom row) and a finished group (status 2,
 * collapsed at first). rebuildDisplayList flattens them into items, the list the adapter was built
 * on, and notifyAdapter redraws. setGoingTasks and setFinishedTasks fill the groups,
 * toggleTaskStatus sends a new status to the server, and moveTaskBetweenGroups moves a row and
 * flips its status.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;
import com.dalrinor.workspace.task2.model.bean.TaskSubBean;
import com.dalrinor.workspace.task2.model.bean.TaskSubHeadBean;
import com.dalrinor.workspace.task2.view.delegate.TaskMainItemType;
import com.dalrinor.workspace.task2.view.delegate.TaskMainSubBottomType;
import com.dalrinor.workspace.task2.view.delegate.TaskMainSubItemType;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskSubFragment extends BasicFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in createAdapter during onCreateView; until then it is null.
     */
    private TaskMainSubBottomType bottomType;
    /**
     * Read only when the adapter is built, so it must be set before onCreateView to reach the
     * bottom row type.
     */
    private Long parentId;
    private long formProjectId;
    private boolean canAdd;
    Unbinder unbinder;

    /**
     * Handed to the adapter in createAdapter and afterwards only cleared and refilled, so the
     * adapter keeps seeing it.
     */
    List<TaskShrinkBean> items = new ArrayList<>();
    /**
     * Index 0 is the in-progress group and index 1 the finished group; as a field, this list
     * outlives a destroyed view.
     */
    private List<TaskShrinkBean> groups = new ArrayList<>();

    /**
     * Placed last among the in-progress children, and left out of the task counts by
     * updateHeaderTitles.
     */
    private TaskShrinkBean createBottomBean() {
        TaskShrinkBean leaderBean = new TaskShrinkBean();
        leaderBean.setViewType(TaskShrinkBean.sViewTypeBottom);
        return leaderBean;
    }
    private TaskMainItemType createItemType() {
        TaskMainItemType itemType = new TaskMainItemType();
        itemType.mShrinkListener = new TaskSubExpandToggleListener(this);
        return itemType;
    }
    private TaskMainSubItemType createSubItemType() {
        TaskMainSubItemType itemType = new TaskMainSubItemType();
        itemType.mCheckSelectListener = new TaskSubShrinkLoadListener(this);
        return itemType;
    }
    private MultiItemTypeAdapter createAdapter(){
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(getContext(), items);

        TaskMainItemType itemType = createItemType();
        TaskMainSubItemType subItemType = createSubItemType();
        bottomType = new TaskMainSubBottomType();
        // canAdd is copied in here and later kept in step by setCanAdd; parentId is copied only at
        // this point.
        bottomType.mCanAdd = canAdd;
        bottomType.mParentId = parentId;

        adapter.addItemViewDelegate(itemType);
        adapter.addItemViewDelegate(subItemType);
        adapter.addItemViewDelegate(bottomType);
        return adapter;
    }
    private void initData(){
        // When the view is recreated, the groups kept from before are reused and only the display
        // list is rebuilt.
        if (!groups.isEmpty()) {
            refresh();
            return;
        }
        TaskShrinkBean goingGroup = new TaskShrinkBean();
        goingGroup.setNeedShrink(false);
        goingGroup.setIsExpanded(true);
        goingGroup.setViewType(TaskShrinkBean.sViewTypeGoing);
        goingGroup.setSubList(new ArrayList<>());

        TaskSubHeadBean content = new TaskSubHeadBean();
        goingGroup.setData(content);
        groups.add(goingGroup);
        goingGroup.getSubList().add(createBottomBean());

        TaskShrinkBean finishGroup = new TaskShrinkBean();
        finishGroup.setNeedShrink(true);
        finishGroup.setViewType(TaskShrinkBean.sViewTypeFinish);
        finishGroup.setSubList(new ArrayList<>());
        // Starts collapsed, so finished tasks stay out of items until the group is expanded.
        finishGroup.setIsExpanded(false);
        TaskSubHeadBean content2 = new TaskSubHeadBean();
        finishGroup.setData(content2);
        groups.add(finishGroup);

        refresh();
    }

    private void updateHeaderTitles() {
        TaskShrinkBean group = groups.get(0);
        TaskShrinkBean finishGroup = groups.get(1);
        // One is subtracted for the bottom row. Example: 3 tasks plus the bottom row and 2
        // finished tasks give going 3, finish 2 and the subtitle 2/5.
        int going = group.getSubList() == null ? 0 : group.getSubList().size() - 1;
        int finish = finishGroup.getSubList() == null ? 0 : finishGroup.getSubList().size();
        TaskSubHeadBean content = (TaskSubHeadBean) group.getData();
        content.setTitleString("子任务");
        content.setSubString(finish + "/" + (going + finish));
        TaskSubHeadBean content2 = (TaskSubHeadBean) finishGroup.getData();
        content2.setTitleString("已完成");
    }
    private void setupRecyclerView(){
        MultiItemTypeAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Rebuilds items from {@link #groups}, appending child rows only when expanded. */
    final void rebuildDisplayList() {
        items.clear();
        for (TaskShrinkBean group : groups) {
            items.add(group);
            if (group.getIsExpanded()) {
                items.addAll(group.getSubList());
            }
        }
    }

    private void refresh(){
        rebuildDisplayList();
        notifyAdapter();
    }
    final void notifyAdapter() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // Binding comes first because setupRecyclerView uses recyclerView, and the adapter must
        // exist before initData, whose refresh notifies it.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView to null, so notifyAdapter and the group setters need a new
        // onCreateView before they are called again.
        unbinder.unbind();
    }
    /**
     * 切换任务完成状态
     */
    void toggleTaskStatus(TaskShrinkBean shrinkBean) {
        TaskSubBean item = (TaskSubBean) shrinkBean.getData();
        // Status 1 sends 2 and any other status sends 1; the row is not moved here.
        Boolean isDone = shrinkBean.getStatus() == 1;
        int status = isDone ? 2 : 1;
        showLoading();
        TaskWorkspaceManager.getInstance().getDataManager().putTaskStatus(item.getId(), status, 0, new TaskSubShrinkUpdateListener(this, shrinkBean));
    }

    void moveTaskBetweenGroups(TaskShrinkBean shrinkBean) {
        TaskShrinkBean item = null;
        // A status 1 row leaves group 0 for the top of group 1 and becomes 2; any other status
        // goes the opposite way and becomes 1.
        if (shrinkBean.getStatus() == 1) {
            item = groups.get(0);
            item.getSubList().remove(shrinkBean);
            item = groups.get(1);
            item.getSubList().add(0,shrinkBean);

            shrinkBean.setStatus(2);
        } else {
            item = groups.get(1);
            item.getSubList().remove(shrinkBean);
            item = groups.get(0);
            // Inserting at index 0 keeps the bottom row last in the in-progress group.
            item.getSubList().add(0,shrinkBean);
            shrinkBean.setStatus(1);
        }
        refresh();
    }

    public void setFinishedTasks(List<TaskSubBean> tasks) {
        buildGroup(tasks, 2);
    }
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setFormProjectId(long projectId) {
        this.formProjectId = projectId;
        // bottomType is dereferenced without a check, so this needs onCreateView to have run.
        bottomType.mFormProjectId = projectId;
    }


    public void setCanAdd(Boolean canAdd) {
        this.canAdd = canAdd;
        // Before the adapter exists, the value is only stored, and createAdapter applies it.
        if (bottomType != null) {
            bottomType.mCanAdd = canAdd;
        }
    }

    public void setGoingTasks(List<TaskSubBean> tasks) {
        buildGroup(tasks, 1);
    }
    /**
     * Replaces one group's child rows: status 2 targets the finished group at index 1, and any
     * other status targets the in-progress group at index 0, which also gets a new bottom row. It
     * needs the groups built by initData, then updates the header counts and redraws only when an
     * adapter is attached.
     */
    private void buildGroup(List<TaskSubBean> tasks, int status) {
        int position = 0;
        if (status == 2) {
            position = 1;
        }
        TaskShrinkBean shrinkBean = groups.get(position);

        List<TaskShrinkBean> itemBeans = new ArrayList<>();
        for (TaskSubBean taskBean : tasks) {
            TaskShrinkBean _shrinkBean = createTaskBean(taskBean, status);
            itemBeans.add(_shrinkBean);
        }

        // With an empty tasks list, the in-progress group holds only the bottom row and the
        // finished group holds nothing.
        if (status == 1) {
            itemBeans.add(createBottomBean());
        }

        shrinkBean.setSubList(itemBeans);

        updateHeaderTitles();

        if (recyclerView.getAdapter() != null) {
            refresh();
        }
    }
    private TaskShrinkBean createTaskBean(TaskSubBean taskBean, int status) {
        TaskShrinkBean shrinkBean = new TaskShrinkBean();
        shrinkBean.setViewType(TaskShrinkBean.sViewTypeContent);
        shrinkBean.setNeedShrink(false);
        shrinkBean.setIsExpanded(false);
        shrinkBean.setData(taskBean);
        shrinkBean.setStatus(status);
        return shrinkBean;
    }

}
