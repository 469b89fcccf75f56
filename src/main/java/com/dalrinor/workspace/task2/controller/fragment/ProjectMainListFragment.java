/*
 * Shows a paged list of projects for the current list type: the user's own projects for types 1
 * and 2, and projects of chosen subordinates for types 3 and 4. onCreateView binds the views,
 * registers with both data managers, builds the adapter, loads page 1 and then wires the click
 * listeners. Pull-to-refresh, load-more and every task or project change notification all end in
 * loadPage. The fields type, page, identity and underUids form the query state that loadProjects
 * and loadUnderProjects read. The helper listener objects are given this fragment so they can use
 * that state.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.workspace.task.adapter.TaskProjectUnderViewType;
import com.dalrinor.workspace.task.adapter.TaskProjectViewType;
import com.dalrinor.workspace.task2.controller.activity.SelectTaskSubordinateActivity;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.workspace.task2.model.request.TaskProjectListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskProjectUnderListGetRequestModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：项目首页fragment
 */

public class ProjectMainListFragment extends BasicBarFragment implements
        Toolbar.OnMenuItemClickListener, TaskNotify.ProjectChangeListener, PullLayoutView.PullListener, TaskNotify.TaskChangeListener {

    Unbinder binding;
    EmptyView emptyView;
    RecyclerView rvProjectMain;
    PullLayoutView plProjectMain;
    // list type, one of typeValues
    int type = 2;
    /**
     * Paging cursor sent with each request; the load methods reset it to 0 whenever page 1 is
     * requested, and otherwise send its current value.
     */
    long identity;
    private final int pageSize = 20;
    /**
     * The adapter is built on this same list, so it renders whatever the list holds once it is
     * notified.
     */
    List<Object> items = new ArrayList<>();
    private TaskProjectViewType projectItemDelegate;
    private TaskProjectUnderViewType underItemDelegate;
    private MultiItemTypeAdapter adapter;
    /**
     * 1-based page number for the next request; onLoadMore requests whatever page is stored here.
     */
    int page = 1;
    /**
     * Its name becomes the title when the fragment is shown again, so it must be set before the
     * fragment is hidden and re-shown.
     */
    MenuItemData selectedOption;
    List<MenuItemData> options;


    /**
     * Must run after ButterKnife binding, because it uses rvProjectMain and plProjectMain. It must
     * also run before bindListeners, which needs the two delegates created here. Auto load-more is
     * off, so further pages come only through onLoadMore.
     */
    private void initView() {
        getBarActivity().barInflateMenu(R.menu.menu_task_project);
        getBarActivity().barSetOnMenuItemClickListener(this);
        getBarActivity().setRightTitleIconVisibility(View.VISIBLE);
        adapter = new MultiItemTypeAdapter(getContext(), items);
        projectItemDelegate = new TaskProjectViewType();
        underItemDelegate = new TaskProjectUnderViewType();
        adapter.addItemViewDelegate(projectItemDelegate);
        adapter.addItemViewDelegate(underItemDelegate);
        rvProjectMain.setLayoutManager(new LinearLayoutManager(context));
        rvProjectMain.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        rvProjectMain.setAdapter(adapter);
        plProjectMain.setPullListener(this);
        plProjectMain.setPullLayoutLoadMoreEnable(true);
        plProjectMain.setPullLayoutRefreshEnable(true);
        plProjectMain.setAutoLoadMore(false);
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createItemClickListener() {
        return new ProjectMainItemClickListener(this);
    }

    private View.OnClickListener createTitleClickListener() {
        return new ProjectMainFilterClickListener(this);
    }

    private void refreshWithLoading() {
        showLoading();
        reloadFirstPage();
    }

    /**
     * Subscribes this fragment so changes reach projectChange and onTaskDataDidChange;
     * unregisterDataListeners undoes this.
     */
    private void register() {
        TaskProjectDataManager.getInstance().register(this);
        Task2DataManager.getInstance().register(this);
    }

    private void bindListeners() {
        getBarActivity().getCustomTitleView().setOnClickListener(createTitleClickListener());
        projectItemDelegate.setOnItemClickListener(createItemClickListener());
        underItemDelegate.setOnItemClickListener(createItemClickListener());
    }

    /**
     * Asks whether the current user has subordinates; ProjectMainSelectListener handles the
     * answer.
     */
    private void checkSubordinate() {
        UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new ProjectMainSelectListener(this));
    }

    /**
     * Uses the selected branch icon while at least one subordinate id is chosen, and the plain
     * icon when underUids is empty.
     */
    final void updateSubBranchIcon() {
        getBarActivity().getMenu().findItem(R.id.project_sub_branch).setIcon(ListUtils.isEmpty(underUids) ? R.drawable.t_branch : R.drawable.t_branch_selected);
    }

    private void unregisterDataListeners() {
        TaskProjectDataManager.getInstance().unregister(this);
        Task2DataManager.getInstance().unregister(this);
    }

    /**
     * Every full reload goes through here: page goes back to 1, and the load method then resets
     * identity to 0.
     */
    public void reloadFirstPage() {
        page = 1;
        loadPage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initView uses them, and bindListeners comes last
        // because the item delegates exist only after initView.
        View view = inflater.inflate(R.layout.fragment_project_main_list, container, false);
        binding = ButterKnife.bind(this, view);
        register();
        initView();
        refreshWithLoading();
        checkSubordinate();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the data managers from calling reloadFirstPage on a fragment whose
        // views are unbound.
        super.onDestroyView();
        this.binding.unbind();
        unregisterDataListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The toolbar belongs to the host activity. When the fragment is shown, the menu, its
        // listener and the title click are attached again, and the branch item is visible only for
        // type >= 3. When it is hidden, the menu is cleared.
        if (!hidden) {
            setTitle(selectedOption.name);
            getBarActivity().barInflateMenu(R.menu.menu_task_project);
            getBarActivity().barSetOnMenuItemClickListener(this);
            setSubBranchVisible(type >= 3);
            getBarActivity().setRightTitleIconVisibility(View.VISIBLE);
            getBarActivity().getCustomTitleView().setOnClickListener(createTitleClickListener());
        } else {
            getBarActivity().barClearMenu();
            getBarActivity().setRightTitleIconVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        // Requests the stored page without changing page or identity.
        loadPage();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.project_search:
                SearchDialogTaskFragment searchDialogTaskFragment = new SearchDialogTaskFragment();
                searchDialogTaskFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                searchDialogTaskFragment.show(getBarActivity().getSupportFragmentManager());
                break;
            case R.id.project_sub_branch:
                // Opens a multi-select picker with the ids already in underUids pre-selected; for
                // example, [7, 9] becomes the contacts "7" and "9".
                UserOptions options = new UserOptions();
                options.setTitle("选择要查看的下属");
                options.setSingle(false);
                if (!ListUtils.isEmpty(underUids)) {
                    List<UserItem> items = new ArrayList<>();
                    for (Long uid : underUids) {
                        items.add(UserItem.createContact(String.valueOf(uid.longValue())));
                    }
                    options.setSelecteds(items);
                }
                // The options and result listener are stored on the shared UserDataManager. The
                // intent carries only the current user id, keyed by SubordinateActivity's simple
                // class name.
                UserManager.getInstance().getUserDataManager().setCheckedOptions(options);
                UserManager.getInstance().getUserDataManager().setCheckedListener(new ProjectMainUserCheckedListener(this));
                Intent intent = new Intent(context, SelectTaskSubordinateActivity.class);
                intent.putExtra(SubordinateActivity.class.getSimpleName(), UserManager.getInstance().getUserId());
                context.startActivity(intent);
                break;
            default:
                break;
        }
        // Returns false for every item, handled or not.
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        reloadFirstPage();
    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long taskId) {
        reloadFirstPage();
    }

    @Override
    public void projectChange(TaskNotify.Type type, Long projectId) {
        reloadFirstPage();
    }


    /**
     * Types 3 and 4 use the subordinate endpoint filtered by underUids; all other types use the
     * plain project list.
     */
    public void loadPage() {
        // types 3 and 4 list the projects of subordinates
        if (this.type == 3 || this.type == 4) {
            loadUnderProjects();
        } else {
            loadProjects();
        }
    }

    /**
     * Sends page, identity, the page size of 20 and the type unchanged; the response goes to
     * ProjectMainListListener.
     */
    public void loadProjects() {
        TaskProjectListGetRequestModel requestModel = new TaskProjectListGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        if (page == 1) {
            identity = 0;
        }
        pageInfo.setPage(page);
        pageInfo.setIdentity(identity);
        pageInfo.setLimit(pageSize);

        requestModel.setPage_info(pageInfo);
        requestModel.setType(type);
        TaskProjectDataManager.getInstance().getProjects(requestModel, new ProjectMainListListener(this));
    }

    public void loadUnderProjects() {
        TaskProjectUnderListGetRequestModel requestModel = new TaskProjectUnderListGetRequestModel();
        PageInfo pageInfo = new PageInfo();
        if (page == 1) {
            identity = 0;
        }
        // The subordinate list has its own type codes: 3 maps to 1 and 4 maps to 2.
        requestModel.setType(type == 3 ? 1 : 2);
        pageInfo.setPage(page);
        pageInfo.setIdentity(identity);
        pageInfo.setLimit(pageSize);

        requestModel.setPage_info(pageInfo);
        requestModel.setUnder_uid(underUids);
        TaskProjectDataManager.getInstance().getUnderProjects(requestModel, new ProjectMainUnderListListener(this));
    }

    /**
     * findItem is called directly, so the menu must already be inflated.
     */
    final void setSubBranchVisible(boolean visible) {
        getBarActivity().getMenu().findItem(R.id.project_sub_branch).setVisible(visible);
        updateSubBranchIcon();
    }


    /**
     * Subordinate ids chosen in the picker; an empty list means none are chosen.
     */
    List<Long> underUids = new ArrayList<>();

    /**
     * typeLabels and typeValues run in parallel by index; for example, index 2 pairs the third
     * label with type 4.
     */
    private String[] typeLabels = {"我负责的", "我参与的", "下属负责的", "下属参与的"};
    private int[] typeValues = {2, 1, 4, 3};

    /**
     * Builds the list only while options is null or empty; later calls return the cached list and
     * ignore both arguments. Without isShowAll, only indexes 0 and 1 (types 2 and 1) are added,
     * and an entry is selected when its value equals selectedId. isShowAll is unboxed, so it must
     * be non-null.
     */
    public List<MenuItemData> getTypeOptions(long selectedId, Boolean isShowAll){
        if(ListUtils.isEmpty(options)){
            options = new ArrayList<>();
            for(int i = 0; i < typeLabels.length; i++){
                if(isShowAll || i<2){
                    MenuItemData item = new MenuItemData();
                    item.id = typeValues[i];
                    item.name = typeLabels[i];
                    item.selected = item.id == selectedId;
                    options.add(item);
                }
            }
        }
        return options;
    }



}
