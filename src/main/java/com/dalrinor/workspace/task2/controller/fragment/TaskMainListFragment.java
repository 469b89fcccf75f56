/*
 * Shows a paged task list with filter tabs, a sort panel, a filter panel and a statistics strip
 * inside a bar activity. Intent extras read in onCreateView pick one of three modes: project
 * (className set), unfinished, or default. The mode decides which menu is shown and whether
 * statistics load. The filter panels and the subordinate picker report back through helper
 * listener classes that hold this fragment; they update type, status, conditions and
 * subordinateIds, and loadTaskList turns those fields, plus page and pageIdentity, into a request.
 * Task and project change notices either reload at once or set pendingRefresh, which onResume
 * consumes. Views and listener registration are set up in onCreateView and released in
 * onDestroyView.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.SubordinateActivity;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TaskFilterMenus;
import com.dalrinor.workspace.task2.controller.activity.SelectTaskSubordinateActivity;
import com.dalrinor.workspace.task2.controller.adapter.TaskMainListAdapter;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskTagIncrementListener;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.manager.Task2DataManager;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.workspace.task2.model.request.TaskListGetRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskStatisticsRequestModel;
import com.dalrinor.workspace.task2.model.request.TaskUnderListGetRequestModel;
import com.dalrinor.workspace.task2.view.TaskSubMenuPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskMainListFragment extends BasicBarFragment implements Toolbar.OnMenuItemClickListener, PullLayoutView.PullListener, TaskNotify.TaskChangeListener, TaskNotify.ProjectChangeListener, OnTaskTagIncrementListener {
    List<TaskListBean> taskList = new ArrayList<>();
    EmptyView emptyView;
    RecyclerView rvTaskMain;
    PullLayoutView plTaskMain;
    ConditionView cvTask;
    String className;
    boolean unFinished;
    int page = 1; //页码
    long pageIdentity = 0;//页唯一标示
    /**
     * Holds a value from tabTypes: 2 and 1 are the user's own tasks, while 3 and 4 are
     * subordinates' tasks, which loadTaskList sends to a separate endpoint.
     */
    int type = 2; //任务类型
    int order = 1;//排序字段
    /**
     * Sent with every list request and set by applyConditions: filter value 1 becomes 0, -1 or no
     * status key becomes 1, and any other value is used as is.
     */
    private int status = 1;
    /**
     * Subordinates picked in the selector; empty means none are picked. It sets the sub-branch
     * icon and is sent as under_uid for types 3 and 4.
     */
    List<Long> subordinateIds = new ArrayList<>();
    /**
     * Filter key/values sent with each list request, rebuilt by applyConditions; the "status" key
     * is never stored here.
     */
    private Map<String , Object> conditions = new HashMap<>();
    RelativeLayout llyTaskStatistics;
    TextView tvDoing;
    TextView tvExpired;
    TextView tvCompletedRate;
    LinearLayout llData;
    TaskMainListAdapter adapter;
    private String title;
    /**
     * Parallel to tabTypes by index, so "我参与的" at index 1 pairs with type 1.
     */
    private String[] tabTitles = {"我负责的", "我参与的","下属负责的","下属参与的"};
    private int[] tabTypes = {2, 1, 4, 3};
    /**
     * Built lazily once by getTabItems and reused afterwards.
     */
    List<MenuItemData> tabItems;
    MenuItemData selectedTab;
    private TaskSubMenuPanel subMenuPanel;
    private int showType;//展示类型
    /**
     * Set by refreshOrDefer while the fragment is not resumed, and cleared by reloadFromStart.
     */
    private boolean pendingRefresh;//是否有延期的刷新任务
    private Unbinder unbinder;

    /**
     * Needs the bound views and the mode fields from readIntentExtras. Project mode hides
     * statistics, unfinished mode also hides the condition bar and clears the menu, and default
     * mode keeps both and shows the project menu. The adapter gets the same taskList instance the
     * fragment holds.
     */
    private void initView() {
        if (className != null) {
            llyTaskStatistics.setVisibility(View.GONE);
            getBarActivity().barInflateMenu(R.menu.menu_task_project);
            getBarActivity().barSetOnMenuItemClickListener(this);
            getBarActivity().setRightTitleIconVisibility(View.VISIBLE);
        } else if (unFinished) {
            llyTaskStatistics.setVisibility(View.GONE);
            cvTask.setVisibility(View.GONE);
            getBarActivity().barClearMenu();
            getBarActivity().barSetOnMenuItemClickListener(this);
            getBarActivity().setRightTitleIconVisibility(View.VISIBLE);
        } else {
            getBarActivity().barInflateMenu(R.menu.menu_task_project);
            getBarActivity().barSetOnMenuItemClickListener(this);
            getBarActivity().setRightTitleIconVisibility(View.VISIBLE);
        }
        checkSubordinate();
        plTaskMain.setPullListener(this);
        plTaskMain.setPullLayoutLoadMoreEnable(true);
        plTaskMain.setPullLayoutRefreshEnable(true);
        plTaskMain.setAutoLoadMore(true);
        adapter = new TaskMainListAdapter(context, taskList);
        adapter.setOnItemClickListener(new TaskMainItemClickListener(this));
        rvTaskMain.setLayoutManager(new LinearLayoutManager(context));
        rvTaskMain.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        rvTaskMain.setAdapter(adapter);
    }

    /**
     * Paired with unregister in onDestroyView, so change notices only reach a fragment whose view
     * exists.
     */
    private void register() {
        TaskWorkspaceManager.getInstance().getDataManager().register(this);
        TaskProjectDataManager.getInstance().register(this);
    }

    /**
     * 检查是否有下属
     */
    private void checkSubordinate() {
        // Asynchronous; the answer goes to TaskMainFilterLoadListener and not back to initView.
        UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new TaskMainFilterLoadListener(this));
    }

    private void unregister() {
        TaskWorkspaceManager.getInstance().getDataManager().unregister(this);
        TaskProjectDataManager.getInstance().unregister(this);
    }

    /**
     * 重新加载数据
     */
    final void reloadFromStart() {
        // Resetting both page and pageIdentity makes the next request start from the first page;
        // onLoadMore keeps pageIdentity.
        pageIdentity = 0;
        page = 1;
        loadTaskList();
        // Cleared so that a later onResume does not reload a second time.
        pendingRefresh = false;
    }

    /**
     * 根据是否选择了下属更新menu图标
     */
    final void updateSubBranchIcon() {
        // findItem returns null when the current menu lacks the item, for example after
        // barClearMenu in unfinished mode. An empty selection shows t_branch, and any selection
        // shows t_branch_selected.
        if (getBarActivity().getMenu().findItem(R.id.project_sub_branch) != null) {
            getBarActivity().getMenu().findItem(R.id.project_sub_branch).setIcon(ListUtils.isEmpty(subordinateIds) ?
                    R.drawable.t_branch : R.drawable.t_branch_selected);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_main_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before initView, which branches on className and unFinished.
        readIntentExtras();
        register();
        initView();
        // Creates subMenuPanel, which onDestroyView later unregisters.
        initConditionView();
        loadTaskList();
        // Statistics are requested only in default mode, the only mode that keeps the statistics
        // strip visible.
        if (className == null && !unFinished) {
            loadStatistics();
        }
        bindTitleClick();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; after this the fragment must not touch them.
        unbinder.unbind();
        unregister();
        subMenuPanel.unregister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the bar state cleared when the fragment was hidden. The sub-branch item
            // shows only for subordinate types 3 and 4.
            setTitle(selectedTab.name);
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
    public void onLoadMore(PullLayoutView arg0) {
        // The page is advanced before the request, and pageIdentity is kept from earlier loads.
        page++;
        loadTaskList();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.project_search: {
                // The project-mode search dialog reports a chosen task through
                // TaskSearchSelectListener; the other dialog gets no listener.
                if (className != null) {
                    SearchDialogTaskSearchFragment fragment = new SearchDialogTaskSearchFragment();
                    fragment.setStyle(1, R.style.processDialog);
                    fragment.show(getBarActivity().getSupportFragmentManager(), null);
                    fragment.setSelectTaskListener(new TaskSearchSelectListener(this));
                } else {
                    SearchDialogTaskFragment fragment = new SearchDialogTaskFragment();
                    fragment.setStyle(1, R.style.processDialog);
                    fragment.show(getBarActivity().getSupportFragmentManager());
                }
            }
            break;
            case R.id.project_sub_branch: {
                UserOptions option = new UserOptions();
                option.setTitle("选择要查看的下属");
                option.setSingle(false);
                // Preselects the current subordinates in the picker by turning each id into a
                // contact from its string form.
                if (!ListUtils.isEmpty(subordinateIds)) {
                    List<UserItem> selectItems = new ArrayList<>();
                    for (Long uid : subordinateIds) {
                        selectItems.add(UserItem.createContact(String.valueOf((long) uid)));
                    }
                    option.setSelecteds(selectItems);
                }
                // The options and the listener are stored on the shared user data manager before
                // the activity starts, so the picker can read them and TaskMainUserCheckedListener
                // receives the result.
                UserManager.getInstance().getUserDataManager().setCheckedOptions(option);
                UserManager.getInstance().getUserDataManager().setCheckedListener(new TaskMainUserCheckedListener(this));
                Intent intent = new Intent(context, SelectTaskSubordinateActivity.class);
                intent.putExtra(SubordinateActivity.class.getSimpleName(), UserManager.getInstance().getUserId());
                context.startActivity(intent);
            }
            break;
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView arg0) {
        reloadFromStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            reloadFromStart();
        }
    }

    @Override
    public void onTaskDataDidChange(TaskNotify.Type type, Long task_id) {
        refreshOrDefer();
    }

    @Override
    public void onTaskTagIncrement() {
        refreshOrDefer();
    }

    public void onViewClicked() {
        Intent intent = new Intent(context, WebViewActivity.class);
        int choose = 1;
        // Maps the tab name to 1–4 in tabTitles order, which differs from tabTypes: "我参与的" has
        // type 1 but gives choose 2. Unknown names fall back to 1.
        if (selectedTab.name.equals("我负责的")) {
            choose = 1;
        } else if (selectedTab.name.equals("我参与的")) {
            choose = 2;
        } else if (selectedTab.name.equals("下属负责的")) {
            choose = 3;
        } else if (selectedTab.name.equals("下属参与的")) {
            choose = 4;
        } else {
            choose = 1;
        }
        intent.putExtra("title", selectedTab.name);
        // choose is appended directly to the configured task-list data URL, followed by
        // "&app_type=1".
        intent.putExtra("url", CommonUtils.getCurrentUser().getOther_config().getData_url_task_list() + choose + "&app_type=1");
        context.startActivity(intent);
    }

    @Override
    public void projectChange(TaskNotify.Type type, Long project_id) {
        refreshOrDefer();
    }

    private void refreshOrDefer() {
        // Avoids reloading while the fragment is not resumed; onResume runs the deferred reload.
        if (!isResumed()) {
            pendingRefresh = true;
        } else {
            reloadFromStart();
        }
    }

    final void loadTaskList() {
        // Types 3 and 4 are translated for the subordinate endpoint: 3 becomes 1 and 4 becomes 2,
        // overwriting the initial setType(0). For example, type 4 with subordinates [7, 9] sends
        // type 2 and under_uid [7, 9]. Both branches request 20 items per page.
        if (type == 3 || type == 4) {
            TaskUnderListGetRequestModel model = new TaskUnderListGetRequestModel();
            model.setType(0);
            model.setConditions(conditions);
            model.setOrder(order);
            model.setUnder_uid(subordinateIds);
            model.setStatus(status);
            if (type == 3) {
                model.setType(1);
            } else {
                model.setType(2);
            }
            PageInfo pageInfo = new PageInfo();
            pageInfo.limit = 20;
            pageInfo.page = page;
            pageInfo.identity = pageIdentity;
            model.setPage_info(pageInfo);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskUnderList(model, new TaskMainRelatedListCallback(this));
        } else {
            TaskListGetRequestModel model = new TaskListGetRequestModel();
            model.setType(type);
            model.setOrder(order);
            model.setConditions(conditions);
            model.setStatus(status);
            PageInfo pageInfo = new PageInfo();
            pageInfo.limit = 20;
            pageInfo.page = page;
            pageInfo.identity = pageIdentity;
            model.setPage_info(pageInfo);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskList(model, new TaskMainListCallback(this));
        }
    }

    /**
     * create sort options view
     */
    private MenuPanel createOrderPanel() {
        MenuPanel panel = new MenuPanel(getActivity());
        // Default 1 matches the fragment's initial order, and the result is reported under the key
        // "order".
        panel.setDefaultValue("order", 1);
        panel.reloadView(TaskFilterMenus.createSortOptions());
        panel.setFilterFinishListener(new TaskMainFilterFinishListener(this,"order"));
        return panel;
    }

    private MenuPanel createSubMenuPanel() {
        // Kept in a field so onDestroyView can unregister it.
        subMenuPanel = new TaskSubMenuPanel(getActivity());
        List<SubMenuBean> datas = TaskFilterMenus.createTaskFilters();
        subMenuPanel.reloadView(datas);
        subMenuPanel.setFilterFinishListener(new TaskMainFilterDoneListener(this));
        return subMenuPanel;
    }

    /**
     * 任务统计加载
     */
    final void loadStatistics() {
        TaskStatisticsRequestModel requestModel = new TaskStatisticsRequestModel();
        // Uses the same type translation as loadTaskList: 3 becomes 1, 4 becomes 2, and types 1
        // and 2 pass through unchanged.
        if (type >= 3) {
            if (type == 3) {
                requestModel.setType(1);
            } else {
                requestModel.setType(2);
            }
            requestModel.setUnder_uid(subordinateIds);
        } else {
            requestModel.setType(type);
        }
        Task2DataManager.getInstance().getTaskStatistics(requestModel, new TaskStatisticsCallback(this));
    }

    /**
     * 创建筛选栏标题点击事件
     */
    private View.OnClickListener createTitleClickListener() {
        return new TaskMainFilterPopClickListener(this);
    }

    /**
     * 初始化主界面筛选Filter
     */
    private void initConditionView() {
        List<TabBean> tabBeans = TaskFilterMenus.createDefaultTabs();
        ArrayList<View> panels = new ArrayList<>();
        // The panels are added in tab order: sort first, then filters.
        panels.add(createOrderPanel());
        panels.add(createSubMenuPanel());
        cvTask.setValues(tabBeans, panels);
    }

    private void bindTitleClick() {
        getBarActivity().getCustomTitleView().setOnClickListener(createTitleClickListener());
    }

    protected void readIntentExtras() {
        // Casts context to Activity, so the fragment must be hosted directly by an Activity. The
        // key "show_typ" is read as written.
        className = ((Activity) context).getIntent().getStringExtra("className");
        unFinished = ((Activity) context).getIntent().getBooleanExtra("isUnFinish", false);
        title = ((Activity) context).getIntent().getStringExtra("title");
        showType = ((Activity) context).getIntent().getIntExtra("show_typ", 0);
        // A missing title shows as an empty string.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
    }

    void setSubBranchVisible(boolean isShow) {
        // Does nothing when the current menu lacks the item; otherwise it also refreshes the icon
        // for the current selection.
        if (getBarActivity().getMenu().findItem(R.id.project_sub_branch) != null) {
            getBarActivity().getMenu().findItem(R.id.project_sub_branch).setVisible(isShow);
            updateSubBranchIcon();
        }
    }

    /**
     * 初始化菜单的数据
     */
    final List<MenuItemData> getTabItems(long type, Boolean isShow) {
        // Built only on the first call or when the cached list is empty; later calls return the
        // cached list and ignore their arguments.
        if (ListUtils.isEmpty(tabItems)) {
            tabItems = new ArrayList<>();
            for (int i = 0; i < tabTitles.length; i++) {
                // The first two tabs are always listed, and the subordinate tabs only when isShow
                // is true and showType is not 1. For example, type 4 with isShow true and showType
                // 0 gives four items, with "下属参与的" selected.
                if (i < 2 || (isShow && showType != 1)) {
                    MenuItemData item = new MenuItemData();
                    item.id = tabTypes[i];
                    item.name = tabTitles[i];
                    item.selected = item.id == type;
                    tabItems.add(item);
                }
            }
        }
        return tabItems;
    }

    void applyConditions(Map<String, Object> conditions) {
        // Replaces rather than merges the previous conditions.
        this.conditions.clear();
        Set<String> keys = conditions.keySet();
        if (!keys.contains("status")){//不包含status字段说明选的是全部
            status = 1;
        }
        for (String key : keys) {
            if (key.equals("status")) {
                // The status value must be a Long; any other type fails with ClassCastException.
                // For example, 3 sets status to 3.
                int select = (int) ((long) (Long) conditions.get(key));
                if (select == 1){
                    status = 0;
                }else if (select == -1) {//表示全部的任务
                    status = 1;
                } else {
                    status = select;
                }
            } else if (key.equals("uids")) {
                // Subordinate ids arrive as strings and are stored as a list of longs.
                this.conditions.put(key, CommonUtils.toLongList((List<String>) conditions.get(key)));
            } else {
                this.conditions.put(key, conditions.get(key));
            }
        }
    }
}
