/*
 * Shows the signed-in user's tasks for one module in an expandable list, grouped either by
 * due-date bucket or by priority, with a completed group last. onCreate reads the extras and
 * registers with TaskManager. It then builds the header input, the two dropdown tabs and the
 * adapter, and calls loadTaskList. loadTaskList reads the local store through
 * getMyReportListBySort and rebuilds the groups in renderTaskList; loadModuleTotal then asks the
 * server for the completed count and fixes up the last group. fetchTasks pulls completed tasks
 * from the server, stores the earliest finish time as an increment marker and appends a fresh
 * local page. groups and groupTitles are the same list objects the adapter holds, so the view
 * changes by mutating them and then notifying the adapter.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.MyTaskListAdapter;
import com.dalrinor.workspace.task.impl.OnActorTaskBadgeChangeListener;
import com.dalrinor.workspace.task.impl.OnActorTaskReadListener;
import com.dalrinor.workspace.task.impl.OnTaskIncrementCompleteListener;
import com.dalrinor.workspace.task.model.TaskDataManager;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.ModuleTotalResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.telnozo.log.DebugLog;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTaskListActivity extends BasicBarActivity implements OnActorTaskBadgeChangeListener, OnActorTaskReadListener, OnTaskIncrementCompleteListener {

    /**
     * Shows a "no task data" message when the rebuilt groups are empty, or hold a single empty
     * group; hidden otherwise.
     */
    private EmptyView emptyView;
    private PullableExpandableListView expandListView;
    private View headerView;
    private EditText createTaskEdit;
    /**
     * Completed-task count from the last server reply; it is written into the completed group's
     * title and into the titles rebuilt on a sort change.
     */
    private int total;
    private String className;
    /**
     * Module string assigned by loadModuleTotal and fetchTasks; it forms the local increment key
     * "TASK_LIST_INCREMENT_" + moduleType + "_task_db" passed to every local query.
     */
    private String moduleType;
    private String title;
    /**
     * Module selector from the intent: 1 actor, 2 depute, 3 follow, 4 principal; any other value
     * matches no module branch.
     */
    private int type;
    /**
     * Built over the groups and groupTitles lists themselves, so those lists must be mutated in
     * place, never reassigned.
     */
    private MyTaskListAdapter adapter;
    private ExpandTabView expandTabView;
    private ViewLeft leftMenu;
    private ViewCrmSort sortMenu;
    /**
     * Dropdown views in tab order: index 0 is leftMenu (sort), index 1 is sortMenu (filter);
     * indexOfTab relies on this order.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    /**
     * Parallel to sortTitles; the chosen value is parsed into sortType, "0" for due time and "1"
     * for priority.
     */
    final String sortValues[] = {"0", "1"};
    final String sortTitles[] = {"按到期时间", "按优先级"};

    /**
     * One inner list per visible group, parallel to groupTitles; when present, the completed group
     * is last and is where paged items are appended.
     */
    private List<List<DBMyTaskList>> groups = new ArrayList<>();
    /**
     * Page number for local queries of five rows; reset to 0 on every full reload, raised by
     * load-more and lowered again when a fetch returns nothing.
     */
    private int pageIndex = 0;
    /**
     * 0 keeps the store's order; 1 sorts each bucket by ascending getPriority.
     */
    private int sortType = 0;
    /**
     * Titles shown by the adapter, one per entry in groups; completed titles carry HTML font
     * markup with a count.
     */
    private List<String> groupTitles = new ArrayList<>();
    /**
     * Candidate titles indexed by the bucket position of the local result, five entries with the
     * completed bucket last; renderTaskList looks titles up by that index.
     */
    private List<String> statusTitles = new ArrayList<>();
    /**
     * Maps an owner's username to its user id so positions picked in the owner filter can be
     * turned back into ids.
     */
    private HashMap<String, Long> userIdMap = new HashMap<>();
    /**
     * Index 0 holds owner names added at runtime; index 1 holds the priority labels, with "all" at
     * position 0. Positions here match the keys of the selection maps the filter menu returns.
     */
    private List<List<String>> filterOptions = new ArrayList<>();
    /**
     * Makes the first server fetch of completed tasks run once per activity, and only when no
     * increment marker is stored yet.
     */
    private boolean firstLoad = true;
    /**
     * 是否仅加载未读任务
     */
    private boolean unreadOnly = false;

    /**
     * The string isWatchNoRead goes under "unRead", but onCreate reads unread mode from a boolean
     * extra "isWatchNoRead". It also reads "needFinish", which this method never sets, so those
     * callers get its default of true.
     */
    public static void start(Context from, String className, int type, String isWatchNoRead, String name) {
        Intent intent = new Intent(from, MyTaskListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra(BasicBarActivity.sIntentTitleKey, name);
        intent.putExtra("type", type);
        intent.putExtra("unRead", isWatchNoRead);
        from.startActivity(intent);
    }

    /**
     * A missing "type" extra gives 0, which selects no module in the type branches below.
     */
    private void readIntentExtras() {
        className = getIntent().getStringExtra("className");
        title = getIntent().getStringExtra(sIntentTitleKey);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        setBarShadowVisible(false);
        //读取 Extras
        readIntentExtras();
        //注册监听
        TaskManager.getInstance().getDataManager().register(this);
        // Registration with both the manager and its data manager routes read and increment
        // notifications to loadTaskList; onDestroy undoes both.
        TaskManager.getInstance().register(this);
        //获取组件引用
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        expandListView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        // Pull-down stays off; the refresh listener's onRefresh does nothing.
        expandListView.setCanPullDown(false);
        // needFinish (default true) gates pull-up paging, the header input, the tab bar and the
        // completed group together.
        expandListView.setCanPullUp(getIntent().getBooleanExtra("needFinish", true));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated even when it is not attached, because createTaskEdit is looked up
        // inside it either way.
        headerView = inflater.inflate(R.layout.head_mytask, null);
        if (getIntent().getBooleanExtra("needFinish", true)) {
            expandListView.addHeaderView(headerView);
        }
        // Unread mode overrides the pull-up setting above, so unread lists never page.
        if (getIntent().getBooleanExtra("isWatchNoRead", false)) {
            unreadOnly = true;
            expandListView.setCanPullUp(false);
        }
        setTitle(unreadOnly ? "未读任务" : title);
        createTaskEdit = (EditText) headerView.findViewById(R.id.et_create_task);
        createTaskEdit.setOnKeyListener(keyListener);
        createTaskEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        //初始化 ExpandableListView
        expandListView.setGroupIndicator(null);
        // Returning true consumes the click, so only the animated expand or collapse runs and the
        // list's default toggle does not.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (expandListView.isGroupExpanded(groupPosition)) {
                    expandListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        // Order matters: initExpandTab creates the menus that initAdapterAndRefresh places in
        // tabViews and bindTabListeners wires. The adapter must exist before loadTaskList renders
        // into it.
        initExpandTab();
        initAdapterAndRefresh();
        bindTabListeners();
        loadTaskList();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the Enter key-up is handled and consumed, whether it is rejected or sent; every
            // other key and action returns false and passes through.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                //点击回车时
                if (createTaskEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show("任务标题不能为空");
                } else {
                    //点击回车执行的内容
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    AddTaskRequestModel model = new AddTaskRequestModel();
                    // Source 5 and the current user as principal; the user id must be numeric, or
                    // Long.parseLong throws.
                    model.setSource(5);
                    model.setTitle(createTaskEdit.getText().toString());
                    model.setPrincipal(Long.parseLong(TaskUtils.getUserId()));
                    // The request is asynchronous; on code 0 the field is cleared, otherwise the
                    // server message is shown.
                    TaskManager.getInstance().getDataManager().addTask(model, new HttpInterface() {
                        @Override
                        public void onSuccess(Object result) {
                            HttpResponse<AddTaskCommentResponseModel> response = (HttpResponse<AddTaskCommentResponseModel>) result;
                            handleResponse(response);
                        }

                        public void handleResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                            dismissLoading();
                            if (response.getCode() == 0) {
                                // The task's principal is the current user, so only the principal
                                // list (type 4) shows it; other lists tell the user where to look.
                                if (type == 4) {
                                    ToastUtils.show("任务创建成功");
                                } else {
                                    ToastUtils.show("任务创建成功，请到负责的列表查看");
                                }
                                createTaskEdit.setText("");
                                createTaskEdit.clearFocus();
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onFail(final String exceptionInfo) {
                            ToastUtils.show(exceptionInfo);
                            dismissLoading();
                        }
                    });
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Full reload from the local store: page 0, page size 5, no owner or priority filter, current
     * module and sort. Each result entry is one bucket, in the same order as statusTitles.
     */
    private void loadTaskList() {
        pageIndex = 0;
        TaskManager.getInstance().getDataManager().getMyReportListBySort(TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + moduleType + "_task_db"), unreadOnly, pageIndex, 5, false, null, null, type, sortType, new DMListener() {
            @Override
            public void onFinish(Object object) {
                List<List<DBMyTaskList>> result = (List<List<DBMyTaskList>>) object;
                handleResult(result);
            }

            public void handleResult(List<List<DBMyTaskList>> result) {
                renderTaskList(result);
                // The completed count is only fetched when the completed group can be shown, that
                // is with needFinish set and outside unread mode.
                if (getIntent().getBooleanExtra("needFinish", true) && !unreadOnly) {
                    loadModuleTotal();
                }
            }
        });
    }

    /**
     * Asks the server how many tasks of this module are completed and makes the last group show
     * that count.
     */
    private void loadModuleTotal() {
        //刷新任务数
        ModuleTotalRequestModel model = new ModuleTotalRequestModel();
        if (type == 1) {
            model.setModule_type("actor");
        } else if (type == 2) {
            model.setModule_type("depute");
        } else if (type == 3) {
            model.setModule_type("follow");
        } else if (type == 4) {
            model.setModule_type("principal");
        }
        // Stored so later local queries and increment keys use this module.
        moduleType = model.getModule_type();
        model.setStatus_type(2);//已完成
        model.setUnder_uids(UserManager.getInstance().getUserId());
        TaskDataManager.ModuleTotal(model, new HttpInterface() {
            @Override
            public void onSuccess(Object result) {
                HttpResponse<ModuleTotalResponseModel> response = (HttpResponse<ModuleTotalResponseModel>) result;
                handleTotal(response);
            }

            public void handleTotal(HttpResponse<ModuleTotalResponseModel> response) {
                total = response.getData().getTotal();
                // With a total of 0 the groups keep whatever renderTaskList built.
                if (total > 0) {
                    // If the last title is not already completed, a title and an empty placeholder
                    // group are appended together, keeping both lists the same length. If it is,
                    // only the count changes: a local count of 3 with a server total of 12 becomes
                    // a title showing 12.
                    if (groupTitles.size() > 0) {
                        if (!groupTitles.get(groupTitles.size() - 1).contains("已完成")) {
                            groupTitles.add("已完成的" + "  <font color=\"#939395\">" + total + "</font>");
                            groups.add(new ArrayList<DBMyTaskList>());
                        } else {
                            groupTitles.set(groupTitles.size() - 1, "已完成的" + "  <font color=\"#939395\">" + total + "</font>");
                        }
                    } else {
                        groupTitles.add("已完成的" + "  <font color=\"#939395\">" + total + "</font>");
                        groups.add(new ArrayList<DBMyTaskList>());
                    }
                    // A stored marker of 0 means no completed tasks have been synced for this
                    // module yet; with a null layout, fetchTasks expands the groups instead of
                    // ending a load-more.
                    if (TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + moduleType + "_task_db") == 0 && firstLoad) {
                        firstLoad = false;
                        if (type == 1) {
                            fetchTasks(1, "actor", null);
                        } else if (type == 2) {
                            fetchTasks(1, "depute", null);
                        } else if (type == 3) {
                            fetchTasks(1, "follow", null);
                        } else if (type == 4) {
                            fetchTasks(1, "principal", null);
                        }
                    }
                    // Needed after either branch, since the title list or the group list has
                    // changed.
                    adapter.notifyGroupAndChidDataSetChanged(groups, expandListView);
                }
            }

            @Override
            public void onFail(final String exceptionInfo) {
                ToastUtils.show(exceptionInfo);
            }
        });
    }

    /**
     * Rebuilds groups and groupTitles from scratch out of the local buckets, so no stale group
     * survives a reload or a filter.
     */
    private void renderTaskList(List<List<DBMyTaskList>> result) {
        groups.clear();
        groupTitles.clear();
        for (int index = 0; index < result.size(); index++) {
            if (sortType == 1) {
                Collections.sort(result.get(index), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareByPriority((DBMyTaskList) lhs, (DBMyTaskList) rhs);
                    }

                    public int compareByPriority(DBMyTaskList lhs, DBMyTaskList rhs) {
                        return lhs.getPriority().compareTo(rhs.getPriority());
                    }
                });
            }
            // With needFinish, a due-date or priority bucket is kept only if it has items, except
            // for the last index. The completed bucket is kept only with items and is titled by
            // its local size. With bucket sizes [0,2,0,1,3] and due-date titles, the groups are
            // today (2), upcoming (1) and completed (3).
            if (result.get(index).size() > 0 || index == result.size() - 1) {
                //进行中的分组直接添加，已完成的分组有数据才添加
                if (getIntent().getBooleanExtra("needFinish", true)) {
                    if (!statusTitles.get(index).contains("已完成")) {
                        groups.add(result.get(index));
                        groupTitles.add(statusTitles.get(index));
                    } else {
                        if (result.get(index).size() > 0) {
                            groups.add(result.get(index));
                            groupTitles.add("已完成的" + "  <font color=\"#939395\">" + result.get(index).size() + "</font>");
                        }
                    }
                } else {
                    // Without needFinish the last bucket (completed) is always dropped and only
                    // non-empty earlier buckets remain.
                    if (index < result.size() - 1) {
                        groups.add(result.get(index));
                        groupTitles.add(statusTitles.get(index));
                    }

                }
            }
        }
        // A lone empty group can be the last bucket kept by the rule above, so it also counts as
        // no data.
        if (groups.size() == 0 || (groups.size() == 1 && groups.get(0).size() == 0)) {
            emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
        } else {
            emptyView.hide();
        }
        adapter.notifyGroupAndChidDataSetChanged(groups, expandListView);
        // Without needFinish there is no header or tab bar, so every group is opened at once.
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandListView.expandGroup(i);
            }
        }
    }

    /**
     * 初始化 ExpandTab
     */
    private void initExpandTab() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // The tab bar is hidden when completed tasks are excluded; the menus are still built
        // because later setup uses them.
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            expandTabView.setVisibility(View.GONE);
        }
        // Uses the field sortTitles; the local array declared next shadows it only for the filter
        // menu's labels.
        leftMenu = new ViewLeft(this, sortTitles, sortValues);
        //筛选标题
        String sortTitles[] = {"按人员:", "按优先级:"};
        //筛选想要显示的内容
        List<String> ownerOptions = new ArrayList<>();
        List<String> priorityOptions = new ArrayList<>();
        priorityOptions.add("全部");
        priorityOptions.add("优先级高");
        priorityOptions.add("优先级中");
        priorityOptions.add("优先级低");
        priorityOptions.add("优先级无");
        filterOptions.add(ownerOptions);
        filterOptions.add(priorityOptions);

        sortMenu = new ViewCrmSort(this, sortTitles, filterOptions, 0, true, "+选择查找人员");
        // Picked owner ids are parsed to long, resolved to user records and appended by name. A
        // name already in the list is skipped, so of two users with the same name only the first
        // id is kept.
        sortMenu.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> selectedOwnerIds) {
                List<Long> userIds = new ArrayList<>();
                for (String id : selectedOwnerIds) {
                    userIds.add(Long.parseLong(id));
                }
                TaskUtils.getMemberList(userIds, new DMListener() {
                    @Override
                    public void onFinish(Object object) {
                        List<DBUserInfo> infoList = (List<DBUserInfo>) object;
                        handleUsers(infoList);
                    }

                    public void handleUsers(List<DBUserInfo> infoList) {
                        for (DBUserInfo userInfo : infoList) {
                            String userName = userInfo.getUsername();
                            if (userName != null && !filterOptions.get(0).contains(userName)) {
                                filterOptions.get(0).add(userName);
                                userIdMap.put(userName, userInfo.getId());
                            }
                        }
                        // The menu is rebuilt from filterOptions, which now holds the new owners.
                        sortMenu.initData();
                        sortMenu.getSortAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 初始化 Adapter 和 刷新控件
     */
    private void initAdapterAndRefresh() {
        // Default due-date titles, one per local bucket; the last is the completed bucket.
        statusTitles.add("已经延期的");
        statusTitles.add("今天要做的");
        statusTitles.add("明天要做的");
        statusTitles.add("近期要做的");
        statusTitles.add("已完成的");

        // Order must match tabValues below ("sort", then "filter").
        tabViews.add(leftMenu);
        tabViews.add(sortMenu);

        //初始化 ExpandTabView
        ArrayList<String> tabValues = new ArrayList<>();
        tabValues.add("排序");
        tabValues.add("筛选");

        ArrayList<Integer> defaultIcons = new ArrayList<>();
        defaultIcons.add(R.drawable.crm_squence);
        defaultIcons.add(R.drawable.crm_sift);
        expandTabView.setValue(tabValues, null, tabViews);
        //初始化 adapter
        adapter = new MyTaskListAdapter(this, groups, type, groupTitles, className);
        //设置 expandListView
        expandListView.setAdapter(adapter);
        //显示列表
        final PullToRefreshLayout refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        emptyView.setRetryListener(this, "refreshData");
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新没有做任何操作
            }

            // Load-more: records the group count first, so items go to what was the last group
            // when the request started.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                //上拉加载更多
                final int groupLength = groups.size();
                pageIndex++;
                TaskManager.getInstance().getDataManager().getMyReportListBySort(com.dalrinor.workspace.task.utils.TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + moduleType + "_task_db"), unreadOnly, pageIndex, 5, true, null, null, type, sortType, new DMListener() {
                    @Override
                    public void onFinish(Object object) {
                        List<List<DBMyTaskList>> result = (List<List<DBMyTaskList>>) object;
                        handleResult(result);
                    }

                    public void handleResult(List<List<DBMyTaskList>> result) {
                        // A page shorter than five means the local store is running out, so
                        // completed tasks are pulled from the server and fetchTasks appends and
                        // ends the load. With five rows the page is sorted if needed, appended and
                        // the load ended here. Items of the short page are not appended here;
                        // fetchTasks queries the same page again.
                        if (result.get(0).size() < 5) {
                            if (type == 1) {
                                fetchTasks(1, "actor", pullToRefreshLayout);
                            } else if (type == 2) {
                                fetchTasks(1, "depute", pullToRefreshLayout);
                            } else if (type == 3) {
                                fetchTasks(1, "follow", pullToRefreshLayout);
                            } else if (type == 4) {
                                fetchTasks(1, "principal", pullToRefreshLayout);
                            }
                        } else {
                            if (sortType == 1) {
                                Collections.sort(result.get(0), new Comparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        return compareByPriority((DBMyTaskList) lhs, (DBMyTaskList) rhs);
                                    }

                                    public int compareByPriority(DBMyTaskList lhs, DBMyTaskList rhs) {
                                        return lhs.getPriority().compareTo(rhs.getPriority());
                                    }
                                });
                            }
                            groups.get(groupLength - 1).addAll(result.get(0));
                            pullToRefreshLayout.loadMoreFinish(0);
                            adapter.notifyGroupAndChidDataSetChanged(groups, expandListView);
                            // Groups are expanded again after the adapter refresh.
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                expandListView.expandGroup(i);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 绑定 tab 的事件监听
     */
    private void bindTabListeners() {
        //排序监听
        leftMenu.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String value, String showText, int position) {
                // The sort value becomes sortType, and statusTitles is rebuilt so the bucket
                // titles match the new grouping, with the completed title showing the latest
                // total; then the list reloads from page 0.
                setTabTitle(leftMenu, showText);
                sortType = Integer.parseInt(value);
                if (value == "0") {
                    statusTitles.clear();
                    statusTitles.add("已经延期的");
                    statusTitles.add("今天要做的");
                    statusTitles.add("明天要做的");
                    statusTitles.add("近期要做的");
                    statusTitles.add("已完成的" + "  <font color=\"#939395\">" + total + "</font>");
                } else if (value == "1") {
                    statusTitles.clear();
                    statusTitles.add("优先级高");
                    statusTitles.add("优先级中");
                    statusTitles.add("优先级低");
                    statusTitles.add("优先级无");
                    statusTitles.add("已完成的" + "  <font color=\"#939395\">" + total + "</font>");
                }
                loadTaskList();
            }
        });

        //筛选监听
        sortMenu.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> maps) {
                // Position keys of maps[0] index the owner names in filterOptions[0]; each
                // selected name is turned into its id through userIdMap.
                setTabTitle(sortMenu, "筛选");
                List<Long> selectedOwnerIds = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : maps.get(0).entrySet()) {
                    if (entry.getValue()) {
                        DebugLog.e("有选择");
                        selectedOwnerIds.add(userIdMap.get(filterOptions.get(0).get(entry.getKey())));
                    }
                }
                filterTasks(maps, selectedOwnerIds);
            }
        });
    }

    /**
     * Reloads page 0 with the chosen owners and priority selections, then rebuilds the groups;
     * loadModuleTotal is not called, so the completed group reflects only the local result.
     */
    private void filterTasks(final List<Map<Integer, Boolean>> maps, final List<Long> selectedOwnerIds) {
        // Counts as "all priorities" when position 0 is selected or nothing is. Any other selected
        // position with position 0 off marks it filtered: {0:false, 2:true} gives false.
        boolean isAllSelected = true;
        for (int i = 0; i < maps.get(1).size(); i++) {
            if (maps.get(1).get(0)) {
                isAllSelected = true;
                break;
            } else if (maps.get(1).get(i)) {
                isAllSelected = false;
                break;
            }
        }
        //没有筛选条件时才允许上拉
        if (getIntent().getBooleanExtra("needFinish", true) && isAllSelected && selectedOwnerIds.size() == 0) {
            expandListView.setCanPullUp(true);
        } else {
            expandListView.setCanPullUp(false);
        }
        //过滤数据
        pageIndex = 0;
        TaskManager.getInstance().getDataManager().getMyReportListBySort(TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + moduleType + "_task_db"), unreadOnly, pageIndex, 5, false, selectedOwnerIds, maps, type, sortType, new DMListener() {
            @Override
            public void onFinish(Object object) {
                List<List<DBMyTaskList>> result = (List<List<DBMyTaskList>>) object;
                handleResult(result);
            }

            public void handleResult(List<List<DBMyTaskList>> result) {
                renderTaskList(result);
            }
        });
    }

    /**
     * 给 ExpandTab 设置显示文案
     */
    private void setTabTitle(View v, String title) {
        // Closes any open dropdown first, and only changes the tab text when it differs; a view
        // not among the tabs gives -1 and leaves the titles alone.
        expandTabView.onPressBack();
        int position = indexOfTab(v);
        if (position >= 0 && !expandTabView.getTitle(position).equals(title)) {
            expandTabView.setTitle(title, position);
        }
    }

    /**
     * 获取当前 ExpandTab 的下标
     */
    private int indexOfTab(View v) {
        // Matches by reference, so only the exact menu instances added to tabViews are found.
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The tab view is given the back press first; the activity only finishes when onPressBack
        // returns false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    /**
     * 获取不同模块的任务列表
     */
    private void fetchTasks(final int type, final String module_type, final PullToRefreshLayout pullToRefreshLayout) {
        // The type parameter shadows the field: 1 requests status_type 2, anything else 1. The
        // identity comes from the key without the "_task_db" suffix, which is a separate value
        // from the marker written below.
        MyTaskListRequestModel model = new MyTaskListRequestModel();
        if (type == 1) {
            model.setStatus_type(2);
            model.setIdentity(com.dalrinor.workspace.task.utils.TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + module_type));
        } else {
            model.setStatus_type(1);
            model.setIdentity(com.dalrinor.workspace.task.utils.TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + module_type));
        }
        // Later local queries use this module's marker key.
        moduleType = module_type;
        model.setIncrement_type(type);
        model.setLimit(20);
        model.setModule_type(module_type);
        TaskManager.getInstance().getDataManager().getMyTaskList(model, new HttpInterface() {
            @Override
            public void onSuccess(Object result) {
                HttpResponse<TaskIncrementResponse<DBMyTaskList>> response = (HttpResponse<TaskIncrementResponse<DBMyTaskList>>) result;
                handleResponse(response);
            }

            @Override
            public void onFail(String exceptionInfo) {
                ToastUtils.show(exceptionInfo);
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                }
            }

            public void handleResponse(HttpResponse<TaskIncrementResponse<DBMyTaskList>> response) {
                //按照finish_time做一个排序
                Collections.sort(response.getData().getInsert(), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return compareByFinishTime((DBMyTaskList) lhs, (DBMyTaskList) rhs);
                    }

                    public int compareByFinishTime(DBMyTaskList lhs, DBMyTaskList rhs) {
                        return lhs.getFinish_time().compareTo(rhs.getFinish_time());
                    }
                });
                if (response.getData().getInsert().size() > 0) {
                    com.dalrinor.workspace.task.utils.TaskUtils.setIncrementTime("TASK_LIST_INCREMENT_" + module_type + "_task_db", response.getData().getInsert().get(0).getFinish_time());
                }
                // Only increment type 1 re-queries the local store and touches the list; every
                // call here passes 1.
                if (type == 1) {
                    final int size = groups.size();
                    // The outer class's type is named explicitly because the parameter shadows it;
                    // the page is the current pageIndex, already raised by load-more.
                    TaskManager.getInstance().getDataManager().getMyReportListBySort(com.dalrinor.workspace.task.utils.TaskUtils.getIncrementTimes("TASK_LIST_INCREMENT_" + module_type + "_task_db"), unreadOnly, pageIndex, 5, true, null, null, MyTaskListActivity.this.type, sortType, new DMListener() {
                        @Override
                        public void onFinish(Object object) {
                            List<List<DBMyTaskList>> result = (List<List<DBMyTaskList>>) object;
                            handleResult(result);
                        }

                        public void handleResult(List<List<DBMyTaskList>> result) {
                            if (sortType == 1) {
                                Collections.sort(result.get(0), new Comparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        return compareByPriority((DBMyTaskList) lhs, (DBMyTaskList) rhs);
                                    }

                                    public int compareByPriority(DBMyTaskList lhs, DBMyTaskList rhs) {
                                        return lhs.getPriority().compareTo(rhs.getPriority());
                                    }
                                });
                            }
                            // A non-empty page replaces the last group if that group is an empty
                            // placeholder (as added by loadModuleTotal), otherwise it is appended
                            // there. An empty page lowers pageIndex, never below 0, so the next
                            // load-more asks for the same page.
                            if (result.get(0).size() > 0) {
                                //最后一组为空时直接替换
                                if (groups.get(size - 1).size() == 0) {
                                    groups.remove(size - 1);
                                    groups.add(result.get(0));
                                } else {
                                    groups.get(size - 1).addAll(result.get(0));
                                }
                            } else {
                                if (pageIndex > 0) {
                                    pageIndex--;
                                }
                            }
                            adapter.notifyGroupAndChidDataSetChanged(groups, expandListView);
                            if (groups.size() == 0 || (groups.size() == 1 && groups.get(0).size() == 0)) {
                                emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                            } else {
                                emptyView.hide();
                            }
                            // With a layout this call came from load-more and must end it; with
                            // none it is the first sync, so the groups are expanded instead.
                            if (pullToRefreshLayout != null) {
                                pullToRefreshLayout.loadMoreFinish(0);
                            } else {
                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                    expandListView.expandGroup(i);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the two registrations in onCreate, so no notification reaches a destroyed
        // activity.
        TaskManager.getInstance().getDataManager().unregister(this);
        TaskManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActorTaskBadgeChange(Integer integer) {

    }

    @Override
    public void onActorTaskReadListener() {
        // A task read changes unread state and counts, so the list is reloaded from page 0.
        loadTaskList();
    }

    @Override
    public void onTaskIncrementComplete() {
        // Fires once new task data has been synced, so the list is rebuilt from page 0.
        loadTaskList();
    }
}
