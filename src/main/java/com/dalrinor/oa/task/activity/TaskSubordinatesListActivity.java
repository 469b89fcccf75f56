/*
 * Shows one member's tasks in an expandable list, grouped by due time or by priority; the member
 * id comes from the int extra "taskId". onCreate wires the views and sends two server requests
 * through getData. Each success reads the member's stored tasks back from
 * DBSubordinatesTaskListMode, grouped by sortType. getNoNullData then drops the empty groups,
 * gives the rest titles from groupTitleTemp and makes sure a "已完成的" group comes last. The sort and
 * filter dropdowns change sortType and groupTitleTemp, or query the store again with the selected
 * member ids. The header text box creates a task when Enter is pressed. onDestroy clears the store
 * for this member.
 */
package com.dalrinor.oa.task.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.AddTaskRequestModel;
import com.dalrinor.common.http.request.task.TaskSubordinatesListRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.oa.db.DBSubordinatesTaskListMode;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.SubordinatesTaskListAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 下属任务列表
 */
public class TaskSubordinatesListActivity extends BaseActionBarActivity {

    /**
     * Groups shown by the adapter. The adapter receives this same list instance in initValue, so
     * it is only ever cleared and refilled, never reassigned.
     */
    private List<List<DBSubordinatesTaskList>> dataList;

    private PullableExpandableListView animatedExpand;
    private SubordinatesTaskListAdapter adapter;
    private NativePlugin plugin;
    private EmptyView mEmptyView;
    private EditText et_create_task;    //创建新的任务

    private ViewLeft viewLeft;
    private ViewCrmSort  viewCrmSort;

    private ExpandTabView expandTabView;

    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<>();

    /**
     * Values that ViewLeft reports back, by the same index as arr1: "0" sorts by due time and "1"
     * by priority. They are parsed into sortType.
     */
    final String[] itemsVaule = {"0", "1"};
    final String[] arr1 = {"按到期时间", "按优先级"};
    private SparseArray<LinkedList<String>> children = new SparseArray<>();

    private int sortId = -1;
    private int filter = -1;
    /**
     * One-based page for the paged status-2 request; getData sends page - 1 to the server.
     */
    private int page = 1;

    private String title;

    private int type;
    private int sortType = 0;  //排序类型  0、按到期时间 1、按优先级

    /**
     * Titles of the groups on screen, kept the same length as dataList by index; the adapter holds
     * this same list.
     */
    private List<String> groupTitle = new ArrayList<>();    //父目录标题
    /**
     * Title for each group position returned by the store query, so its order must match that
     * query's grouping for the current sortType.
     */
    private List<String> groupTitleTemp = new ArrayList<>();    //父目录标题

    /**
     * Maps each member name added in the filter panel to its member id. Names are unique here
     * because a name already in the list is not added again.
     */
    private HashMap<String,Long> contactMaps = new HashMap<>();
    /**
     * Option lists for the filter panel: index 0 holds member names, which start empty and grow
     * through the add button; index 1 holds the fixed priority options.
     */
    private List<List<String>> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        type = getIntent().getIntExtra("type", 0);
        // The int "taskId" extra is turned into a string and used as a member id; the same extra
        // keys the request and the local store below.
        DBBaseMember baseInfo = DBMemberModel.getInstance().getBaseMemberInfo(getIntent().getIntExtra("taskId", 0) + "");
        String memberName = "";
        if (baseInfo != null && baseInfo.getName() != null) {
            memberName = baseInfo.getName();
        }
        actionMenuManager.setText(memberName.equals("") ? "他人任务" : memberName + "的任务").setBackText("返回");

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(true);
        View headView = ((LayoutInflater) getSystemService(Context
                .LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.head_mytask, null);
        et_create_task = (EditText) headView.findViewById(R.id.et_create_task);
        et_create_task.setOnKeyListener(onKeyListener);

        animatedExpand.setGroupIndicator(null);
        // Toggles the group with an animation and returns true, so the list's default expand or
        // collapse does not also run.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        mEmptyView.addExtraView(animatedExpand);
        // The retry arguments (1, 1000, 1) are the same as those of the first request below.
        mEmptyView.setRetryListener(this, "getData", 1, 1000, 1);
        // Order matters: initView creates viewLeft and viewCrmSort, initValue puts them in
        // mViewArray and creates dataList and the adapter, and initListener attaches listeners to
        // both views. The requests come last because their callbacks use the adapter and dataList.
        initView();
        initValue();
        initListener();
        // 请求数据
        getData(1, 1000, 1);
        // Status 1 is fetched in one page of up to 1000 and status 2 in pages of 20. Each success
        // rebuilds the whole grouping from the store, not only the page that was fetched.
        getData(2, 20, page);

    }

    //请求任务列表数据
    private void getData(int status, int pagesize, int page) {
        TaskManager taskManager = new TaskManager(this);
        TaskSubordinatesListRequestModel taskSubordinatesListRequestModel = new TaskSubordinatesListRequestModel(getIntent().getIntExtra("taskId", 0) + "");
        // Converts to the server's zero-based page: page 1 is sent as 0.
        taskSubordinatesListRequestModel.setPage(page - 1);
        taskSubordinatesListRequestModel.setPagesize(pagesize);
        taskSubordinatesListRequestModel.setStatus(status);
        taskManager.UnderTaskList(Long.parseLong(getIntent().getIntExtra("taskId", 0) + ""), taskSubordinatesListRequestModel, new HttpInterface<HttpResponse<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<List<DBSubordinatesTaskList>> responseData) {
                dismissDialog();
                // The response body is not read here. The groups are read back from the store
                // using this method's page parameter, which shadows the field, together with the
                // current sortType and no member or filter selection.
                DBSubordinatesTaskListMode.getInstance(getIntent().getIntExtra("taskId", 0)).getMyReportListBySort(page, 5, false, null, null, sortType, new DMListener<List<List<DBSubordinatesTaskList>>>() {
                    @Override
                    public void onFinish(List<List<DBSubordinatesTaskList>> userList) {
                        getNoNullData(userList);
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                ToastView.toast(TaskSubordinatesListActivity.this, errorMsg, "");
                dismissDialog();
                mEmptyView.updateTips();
            }
        });
    }

    //去除list为空的子数组
    private void getNoNullData(List<List<DBSubordinatesTaskList>> userList) {
        // Cleared in place because the adapter holds these exact lists.
        dataList.clear();
        groupTitle.clear();
        // Copies only the non-empty groups, with titles taken by the same index. For example,
        // sizes [2,0,0,3,0] under the due-time titles keep two groups, "已经延期的" and "近期要做的".
        // userList must not be longer than groupTitleTemp (five entries), or get(i) throws.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).size() > 0) {
                dataList.add(userList.get(i));
                groupTitle.add(groupTitleTemp.get(i));
            }
        }
        int size = dataList.size();
        // Runs after the filtering above, so the completed group is appended as the last group.
        // The empty check uses size, so the appended group is not counted.
        setFinishTaskData(size);

        if (size == 0) {
            mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
        } else {
            mEmptyView.hide();
        }
        adapter.notifyDataSetChanged();
    }

    // 初始化控件
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        // The sort dropdown, showing the labels in arr1 and reporting the values in itemsVaule.
        viewLeft = new ViewLeft(this, arr1, itemsVaule);

        String[] arr2 = {"按人员:","按优先级:"};
        List<String> temp = new ArrayList<>();
        List<String> temp2 = new ArrayList<>();
        temp2.add("全部");
        temp2.add("优先级高");
        temp2.add("优先级中");
        temp2.add("优先级低");
        temp2.add("优先级无");
        data.add(temp);
        data.add(temp2);

        viewCrmSort = new ViewCrmSort(this,arr2,data,0,true,"+选择查找人员");
        // Resolves each picked id to a member name. A name not already listed is added to section
        // 0 and mapped to its id, so every listed name has a contactMaps entry.
        viewCrmSort.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                log.w(" select ids ==> " + ids);
                for (String id  :ids) {
                    String name = DBMemberModel.getInstance().getInfo(id).getName();
                    if (name != null && !data.get(0).contains(name)) {
                        data.get(0).add(name);
                        // The id must be a numeric string, or Long.parseLong throws
                        // NumberFormatException.
                        contactMaps.put(name, Long.parseLong(id));
                    }
                }
                log.e("data  ==>   " + data.get(0));
                // Reloads the panel's options and redraws them, so the new names appear.
                viewCrmSort.initData();
                viewCrmSort.getSortAdapter().notifyDataSetChanged();
            }
        });
    }

    // 初始化值
    private void initValue() {
        // 初始化分组title
        groupTitleTemp.add("已经延期的");
        // These defaults match sortType 0 and are the same list that the sort listener rebuilds
        // for "0".
        groupTitleTemp.add("今天要做的");
        groupTitleTemp.add("明天要做的");
        groupTitleTemp.add("近期要做的");
        groupTitleTemp.add("已完成的");

        // The index in mViewArray is the tab position that getPositon returns, so it must follow
        // mTextArray: 0 is sort, 1 is filter.
        mViewArray.add(viewLeft);
        mViewArray.add(viewCrmSort);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        ArrayList<Integer> mImgArray = new ArrayList<>();
        mImgArray.add(R.drawable.crm_squence);
        mImgArray.add(R.drawable.crm_sift);
        expandTabView.setValue(mTextArray, null, mViewArray);

        // Created before the adapter, which keeps this reference.
        dataList = new ArrayList<>();

        adapter = new SubordinatesTaskListAdapter(this, dataList, type, groupTitle);
        animatedExpand.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }

        PullToRefreshLayout refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the next page of status-2 tasks. The load-more indicator is finished at
                // once, without waiting for the response.
                page++;
                getData(2, 20, page);
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

    /**
     * Makes sure the last group is "已完成的" by appending an empty one when needed, which keeps
     * dataList and groupTitle the same length. If size is 0, the check short-circuits, so get(-1)
     * is never evaluated. With titles ["已经延期的","近期要做的"], size 2 gives a third, empty "已完成的" group.
     */
    private void setFinishTaskData(int size) {
        if (size ==0 || !groupTitle.get(size -1 ).equals("已完成的")) {
            groupTitle.add("已完成的");
            dataList.add(new ArrayList<DBSubordinatesTaskList>());
        }
    }

    // 初始化监听器
    private void initListener() {
        // Closes the dropdown and updates the tab title, then stores the chosen sort. It rebuilds
        // groupTitleTemp in the group order for that sort and reloads the status-1 data. A value
        // other than "0" or "1" leaves the titles unchanged.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                onRefresh(viewLeft, showText);
                sortType = Integer.parseInt(distance);
                if ("0".equals(distance)) {
                    groupTitleTemp.clear();
                    groupTitleTemp.add("已经延期的");
                    groupTitleTemp.add("今天要做的");
                    groupTitleTemp.add("明天要做的");
                    groupTitleTemp.add("近期要做的");
                    groupTitleTemp.add("已完成的");
                } else if ("1".equals(distance)) {
                    groupTitleTemp.clear();
                    groupTitleTemp.add("优先级高");
                    groupTitleTemp.add("优先级中");
                    groupTitleTemp.add("优先级低");
                    groupTitleTemp.add("优先级无");
                    groupTitleTemp.add("已完成的");
                }
                getData(1, 1000, 1);

            }
        });

        viewCrmSort.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewCrmSort, "筛选");
                List<Long> ids = new ArrayList<>();
                // Section 0's keys are indexes into data.get(0); each checked name is turned into
                // a member id through contactMaps.
                for (Map.Entry<Integer,Boolean> entry : isSelected.get(0).entrySet()) {
                    if (entry.getValue()) {
                        log.e("有选择");
                        ids.add(contactMaps.get(data.get(0).get(entry.getKey())));
                    }
                }
                // The whole selection, including the priority section, is passed on with the
                // member ids.
                sortList(isSelected, ids);
            }
        });

    }

    /**
     * Re-queries the local store, not the server, with the member ids and selections. Unlike
     * getData, it uses the page field, then rebuilds the groups and refreshes the expandable list.
     */
    private void sortList(final List<Map<Integer, Boolean>> isSelected, List<Long> ids) {
        // getNoNullData clears this list again when the query finishes.
        dataList.clear();
        log.w(isSelected.toString());
        // 到数据库查询数据
        DBSubordinatesTaskListMode.getInstance(getIntent().getIntExtra("taskId",0)).getMyReportListBySort(page, 5, false,ids, isSelected, sortType, new DMListener<List<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onFinish(List<List<DBSubordinatesTaskList>> userList) {
                getNoNullData(userList);
                adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
            }
        });

    }

    /**
     * Closes the open dropdown, then sets the title of the tab that owns the view. A view not in
     * mViewArray gives -1 and leaves all titles unchanged.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Compares by identity, because the views are matched as the same instances that were
            // put in mViewArray.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when expandTabView.onPressBack() returns false, so the back
        // key goes to the tab view first.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    // 创建任务
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on Enter key-up and returns true to consume it; any other key returns
            // false and is handled as usual.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                //按了软键盘上的确认按钮
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    //先隐藏键盘
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                //提交网络，创建任务
                AddTaskRequestModel requestModel = new AddTaskRequestModel();
                requestModel.setSource(5);
                requestModel.setTitle(et_create_task.getText().toString());
                // The principal is the current user's id from Utils.getUserId(), not the member
                // whose tasks are shown.
                requestModel.setPrincipal(Long.parseLong(Utils.getUserId()));
                // The due time is today at 23:59:59 local time. Milliseconds are not reset, so a
                // box created at 10:15:30.250 gets 23:59:59.250.
                Calendar calendar = new GregorianCalendar();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                // Sent as the decimal string of the epoch milliseconds.
                requestModel.setEnd_time(calendar.getTimeInMillis() + "");
                TaskManager taskManager = new TaskManager(TaskSubordinatesListActivity.this);
                taskManager.addTask(requestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> responseData) {
                        dismissDialog();
                        // A code of 0 counts as success: the list reloads and the input is
                        // cleared. Any other code shows the server's message and keeps the text.
                        if (responseData.getCode() == 0) {
                            refreshData();
                            et_create_task.setText("");
                            et_create_task.clearFocus();
                        } else {
                            ToastView.toast(TaskSubordinatesListActivity.this, responseData.getMsg(), "");
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ToastView.toast(TaskSubordinatesListActivity.this, errorMsg, "");
                        dismissDialog();
                    }
                });
                return true;
            }
            return false;
        }
    };


    //刷新列表数据
    private void refreshData() {
        getData(1, 1000, 1);
    }

    @Override
    protected void onDestroy() {
        // Deletes this member's stored tasks before the activity is torn down, so the next screen
        // for the member starts from an empty store until its requests finish.
        DBSubordinatesTaskListMode.getInstance(getIntent().getIntExtra("taskId", 0)).deleteAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
