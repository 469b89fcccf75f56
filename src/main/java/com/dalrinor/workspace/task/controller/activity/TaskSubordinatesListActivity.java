/*
 * Shows another user's tasks (the "taskId" extra) as an expandable list of titled groups, with a
 * sort menu, a filter menu and a quick-add text field. Each load sends an UnderTaskList request
 * for one status and page. On success it reads the grouped rows back from the data manager with
 * getMyReportListBySort, then either replaces the groups through applyGroups or, for load-more,
 * appends to the last group. The adapter holds the same groups and groupNames lists, so they are
 * only ever changed in place. onCreate must call initTabs before initAdapter, which puts leftMenu
 * and sortView into menuViews, and bindFilters last. The stored subordinate rows are deleted when
 * the activity is destroyed.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.controller.adapter.SubordinatesTaskListAdapter;
import com.dalrinor.workspace.task.model.db.bean.DBSubordinatesTaskList;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.request.TaskSubordinatesListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.telnozo.log.DebugLog;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskSubordinatesListActivity extends BasicBarActivity {

    private ArrayList<View> menuViews = new ArrayList<View>();
    private EditText inputEdit;
    /**
     * Keys and labels match by index; the chosen key is parsed into sortType, so "0" groups by due
     * time and "1" by priority.
     */
    final String[] statusKeys = {"0", "1"};
    final String[] statusLabels = {"按到期时间", "按优先级"};
    private SubordinatesTaskListAdapter adapter;
    private ExpandTabView expandTabView;
    private ViewLeft leftMenu;
    private ViewCrmSort sortView;
    private SparseArray<LinkedList<String>> sectionLists = new SparseArray<>();
    private PullableExpandableListView listView;
    private int type;
    private String taskId;
    /**
     * 1-based page used by load-more, raised by one before each pull-up request.
     */
    private int pageIndex = 1;
    private EmptyView emptyView;
    private int sortType = 0; // 0：按到期时间 1：按优先级
    /**
     * Created once in initAdapter and handed to the adapter, so it is cleared and refilled, never
     * reassigned.
     */
    private List<List<DBSubordinatesTaskList>> groups;
    /**
     * Parallel to groups: the title at index i belongs to groups.get(i).
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Titles indexed by the raw group position the data manager returns, five entries for either
     * sort mode.
     */
    private List<String> groupTitleSource = new ArrayList<>();
    /**
     * Maps an owner's username to the user id, filled when owners are added in the filter menu.
     */
    private HashMap<String, Long> ownerIdMap = new HashMap<>();
    /**
     * Index 0 holds owner names, starting empty and growing; index 1 holds the priority labels.
     * The list is shared with sortView, which builds its sections from it.
     */
    private List<List<String>> ownerNameLists = new ArrayList<>();
    private String ownerName = "";
    /**
     * Shown inside every completed-group title, taken from the "count" extra.
     */
    private int completedCount = 0;
    private String className;
    /**
     * taskId is passed as an int. "type" is not set here, so readArguments falls back to 0.
     */
    public static void start(Context context,String className ,int taskId,int count)
    {
        Intent mIntent = new Intent(context,TaskSubordinatesListActivity.class);
        mIntent.putExtra("className",className);
        mIntent.putExtra("taskId", taskId);
        mIntent.putExtra("count", count);
        context.startActivity(mIntent);
    }

    private void readArguments() {
        type = getIntent().getIntExtra("type", 0);
        // Kept as a string and parsed back with Long.parseLong wherever a request needs it. A
        // missing extra gives "0".
        taskId = getIntent().getIntExtra("taskId", 0) + "";
        completedCount = getIntent().getIntExtra("count", 0);
        className = getIntent().getStringExtra("className");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        readArguments();
        // Looks up the user with taskId as the id. The callback only stores the username.
        TaskUtils.getMember(Long.valueOf(taskId), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (data != null && data.getUsername() != null) {
                    ownerName = data.getUsername();
                }
            }
        });
        // ownerName is read once, here. The title uses the username only if the lookup callback
        // has already run; otherwise it uses the generic label.
        setTitle("" + (ownerName.equals("") ? "他人任务" : ownerName + "的" + "任务"));
        //空界面
        emptyView = (EmptyView) findViewById(R.id.test_emptyview);

        listView = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        // Only pull-up is enabled, and it drives load-more.
        listView.setCanPullDown(false);
        listView.setCanPullUp(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View taskHeadView = inflater.inflate(R.layout.head_mytask, null);
        //输入框
        inputEdit = (EditText) taskHeadView.findViewById(R.id.et_create_task);
        inputEdit.setOnKeyListener(keyListener);
        listView.setGroupIndicator(null);
        // Returning true stops the default toggle, so each click gives one animated expand or
        // collapse.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroupWithAnimation(groupPosition);
                } else {
                    listView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        emptyView.addExtraView(listView);
        emptyView.setRetryListener(this, "getData", 1, 1000, 1);
        // initTabs creates leftMenu and sortView, initAdapter puts them in the tab bar, and
        // bindFilters attaches their listeners; this order is required.
        initTabs();
        initAdapter();
        bindFilters();

        // Two replacing loads: status 1 with 1000 rows from page 0, then status 2 with 20 rows
        // from page 0. Each one that finishes rebuilds the groups through applyGroups.
        loadTasks(1, 1000, 1, false);
        loadTasks(2, 20, pageIndex, false);
    }

    /**
     * With isPull true, the new rows are appended; otherwise all groups are rebuilt.
     */
    private void loadTasks(int status, int pageSize, int page, final boolean isPull) {
        TaskSubordinatesListRequestModel model = new TaskSubordinatesListRequestModel(taskId);
        // Pages are 1-based here. Page 1 is sent as 0, and the first load-more (pageIndex 2)
        // requests page 1.
        model.setPage(page - 1);
        model.setPagesize(pageSize);
        model.setStatus(status);
        TaskManager.getInstance().getDataManager().UnderTaskList(Long.parseLong(taskId), model, new HttpInterface() {
            @Override
            public void onSuccess(Object entity) {
                handleResponse((HttpResponse<List<DBSubordinatesTaskList>>) entity);
            }

            public void handleResponse(HttpResponse<List<DBSubordinatesTaskList>> response) {
                dismissLoading();
                // The response body is not read. Groups are rebuilt from the data manager for the
                // same page, 0-based there, and isPull, ordered by the current sortType.
                TaskManager.getInstance().getDataManager().getMyReportListBySort(Long.parseLong(taskId), page - 1, 5, isPull, null, null, sortType, new DMListener<List<List<DBSubordinatesTaskList>>>() {
                    @Override
                    public void onFinish(List<List<DBSubordinatesTaskList>> data) {
                        if (isPull) {
                            // An empty last group is the placeholder from addEmptyGroup. It is
                            // swapped for the page's first group; otherwise that group's rows are
                            // added to the existing last group.
                            if (groups.get(groups.size() - 1).size() == 0) {
                                groups.remove(groups.size() - 1);
                                groups.add(data.get(0));
                            } else {
                                groups.get(groups.size() - 1).addAll(data.get(0));
                            }
                            // Groups are not re-expanded here, so existing expand state stays.
                            adapter.notifyDataSetChanged();
                        } else {
                            applyGroups(data);
                        }
                    }
                });
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(message);
                dismissLoading();
                // Lets the empty view refresh its message after a failed request.
                emptyView.updateTips();
            }
        });
    }

    /**
     * Keeps only the non-empty raw groups, with their titles. For example, sizes [2,0,3,0,0] give
     * groups [g0,g2] with titles 0 and 2. A completed placeholder is then appended, making three
     * groups. data must not be longer than groupTitleSource.
     */
    private void applyGroups(List<List<DBSubordinatesTaskList>> data)
    {
        groups.clear();
        groupNames.clear();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).size() > 0) {
                groups.add(data.get(i));
                groupNames.add(groupTitleSource.get(i));
            }
        }
        // Counted before the placeholder is added, so the empty message shows whenever no real
        // group has rows.
        int count = groups.size();
        addEmptyGroup(count);
        if (count == 0) {
            emptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
        } else {
            emptyView.hide();
        }

        adapter.notifyDataSetChanged();
        // Every group, the placeholder included, is expanded after each rebuild.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }
    private void initTabs() {

        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        leftMenu = new ViewLeft(this, statusLabels, statusKeys);

        // Section headers match ownerNameLists by index: owners first, then priorities.
        String[] sortedKeys = {"按人员:", "按优先级:"};


        ArrayList<String> ownerNameList = new ArrayList<>();
        List<String> priorityList = new ArrayList<>();
        priorityList.add("全部");
        priorityList.add("优先级高");
        priorityList.add("优先级中");
        priorityList.add("优先级低");
        priorityList.add("优先级无");

        ownerNameLists.add(ownerNameList);
        ownerNameLists.add(priorityList);

        sortView = new ViewCrmSort(this, sortedKeys, ownerNameLists, 0, true, "+选择查找人员");

        sortView.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> result) {
                List<Long> ownerList = new ArrayList<Long>();
                // Each returned value must parse as a long id, or parseLong throws.
                for (String id:result) {
                    ownerList.add(Long.parseLong(id));
                }
                TaskUtils.getMemberList(ownerList, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> data) {
                        for (DBUserInfo info : data) {
                            String nameStr = info.getUsername();
                            if (nameStr != null) {
                                // Names are deduplicated, so the first id stored for a username is
                                // kept. Users with a null name are skipped.
                                if (!ownerNameLists.get(0).contains(nameStr)) {
                                    ownerNameLists.get(0).add(nameStr);
                                    ownerIdMap.put(nameStr, info.getId());
                                }
                            }
                        }
                        // Makes sortView rebuild from ownerNameLists and redraw with the new
                        // names.
                        sortView.initData();
                        sortView.getSortAdapter().notifyDataSetChanged();
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            listView.expandGroup(i);
                        }

                    }
                });
            }
        });
    }

    private void initAdapter() {

        // The starting titles match sortType 0, grouping by due time.
        groupTitleSource.add("已经延期的");
        groupTitleSource.add("今天要做的");
        groupTitleSource.add("明天要做的");
        groupTitleSource.add("近期要做的");
        groupTitleSource.add("已完成的  <font color=\"#939395\">" + completedCount + "</font>");
        menuViews.add(leftMenu);
        menuViews.add(sortView);

        ArrayList<String> mTextArrays = new ArrayList<String>();
        mTextArrays.add("排序");
        mTextArrays.add("筛选");
        ArrayList<Integer> mViewArrays = new ArrayList<Integer>();
        mViewArrays.add(R.drawable.crm_squence);
        mViewArrays.add(R.drawable.crm_sift);

        expandTabView.setValue(mTextArrays, null, menuViews);


        // Must exist before the adapter is built, because the adapter keeps this exact list.
        groups = new ArrayList<>();

        adapter = new SubordinatesTaskListAdapter(this, groups,type,groupNames,className);

        listView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        final PullToRefreshLayout mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            // The first pull-up sets pageIndex to 2 and loads 20 rows of status 2 as an append.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pageIndex++;
                loadTasks(2, 20, pageIndex, true);
                // The indicator is finished at once, without waiting for the response.
                pullToRefreshLayout.loadMoreFinish(0);
            }
        });
    }
    /**
     * Makes sure the last group is a completed group, adding an empty one if the last kept name
     * lacks "已完成的". Its count text is completedCount.
     */
    private void addEmptyGroup(int currentSize) {
        // With no kept groups, the placeholder is always added, so the list still shows one empty
        // completed group.
        if (currentSize > 0) {
            String lastName = groupNames.get(currentSize - 1);
            if (lastName.contains("已完成的")) {
                return;
            }
        }
        groupNames.add("已完成的  <font color=\"#939395\">" + completedCount + "</font>");
        groups.add(new ArrayList<DBSubordinatesTaskList>()); // add empty "已完成" group
    }
    private void bindFilters() {

        leftMenu.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                updateTabTitle(leftMenu, showText);
                // A non-numeric key makes parseInt throw.
                sortType = Integer.parseInt(distance);
                // The titles are rebuilt for the chosen grouping, so raw indices from the data
                // manager line up with the right titles.
                if (distance == "0") {
                    groupTitleSource.clear();
                    groupTitleSource.add("已经延期的");
                    groupTitleSource.add("今天要做的");
                    groupTitleSource.add("明天要做的");
                    groupTitleSource.add("近期要做的");
                    groupTitleSource.add("已完成的  <font color=\"#939395\">" + completedCount + "</font>");
                } else if (distance == "1") {
                    groupTitleSource.clear();
                    groupTitleSource.add("优先级高");
                    groupTitleSource.add("优先级中");
                    groupTitleSource.add("优先级低");
                    groupTitleSource.add("优先级无");
                    groupTitleSource.add("已完成的  <font color=\"#939395\">" + completedCount + "</font>");
                }
                // Reloads from the first page without owner or priority filters.
                loadTasks(1, 1000, 1, false);
            }
        });

        sortView.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> result) {
                updateTabTitle(sortView, "筛选");
                List<Long> ownerList = new ArrayList<>();
                // Section 0 is the owner list. Each checked position is turned into a name and
                // then into an id through ownerIdMap.
                for (Map.Entry<Integer, Boolean> s : result.get(0).entrySet()) {
                    if (s.getValue()) {
                        DebugLog.e("有选择");
                        ownerList.add(ownerIdMap.get(ownerNameLists.get(0).get(s.getKey())));
                    }
                }
                // The whole selection, priority section included, goes on with the owner ids.
                loadFilteredTasks(result, ownerList);
            }
        });
    }

    //条件选择完成, 筛选按钮触发
    private void loadFilteredTasks(List<Map<Integer, Boolean>> result, List<Long> ownerList) {
        // Cleared before the lookup, so the list stays empty until the callback rebuilds it.
        groups.clear();
        DebugLog.d(result.toString());
        // Reads stored rows for the current pageIndex page with no network request, and always
        // replaces the groups.
        TaskManager.getInstance().getDataManager().getMyReportListBySort(Long.parseLong(taskId), pageIndex - 1, 5, false, ownerList, result, sortType, new DMListener<List<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onFinish(List<List<DBSubordinatesTaskList>> data) {
                applyGroups(data);
                adapter.notifyGroupAndChidDataSetChanged(groups, listView);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View v, int keyCode, final KeyEvent event) {
            boolean handled = false;
            // Acting only on key-up makes one Enter press create one task.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_UP)) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {

                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                }
                // The new task is titled with the field's text, assigned to the current user, and
                // sent with source 5.
                AddTaskRequestModel model = new AddTaskRequestModel();
                model.setSource(5);
                model.setTitle(inputEdit.getText().toString());
                model.setPrincipal(Long.parseLong(TaskUtils.getUserId()));
                Calendar c = new GregorianCalendar();
                // Sets the end time to today at 23:59:59 local time; the milliseconds keep their
                // current value.
                c.set(Calendar.HOUR_OF_DAY, 23);//截止到当天23:59:59
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                model.setEnd_time(c.getTimeInMillis() + "");
                TaskManager.getInstance().getDataManager().addTask(model, new HttpInterface() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResponse((HttpResponse<AddTaskCommentResponseModel>) entity);
                    }

                    public void handleResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                        dismissLoading();
                        // Code 0 counts as success: the first page is reloaded and the field is
                        // reset. Any other code shows the server message.
                        if (response.getCode() == 0) {
                            reloadFirstPage();
                            inputEdit.setText("");
                            inputEdit.clearFocus();
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showToast(message);
                        dismissLoading();
                    }
                });
                // Enter key-up is consumed; every other key returns false and passes on.
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Closes the open menu, then changes that menu's tab title only when the text differs.
     */
    private void updateTabTitle(View v, String text) {
        expandTabView.closePopup();
        int index = indexOfMenu(v);
        if (index >= 0 && !expandTabView.getTitle(index).equals(text)) {
            expandTabView.setTitle(text, index);
        }
    }

    private int indexOfMenu(View v) {
        for (int i = 0; i < menuViews.size(); i++) {
            // Compares by reference, so only the exact menu instances added in initAdapter match.
            if (menuViews.get(i) == v) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The tab view gets the back press first; the activity finishes only when it returns
        // false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    private void reloadFirstPage() {
        // The same request as the first load in onCreate.
        loadTasks(1, 1000, 1, false);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so stored subordinate rows do not outlive the screen.
        TaskManager.getInstance().getDataManager().deleteAllSubordinatesList();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
