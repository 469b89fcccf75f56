/*
 * Shows one category of the user's tasks in an expandable list, with sections that are either
 * due-date buckets or priority levels plus a trailing completed section, and lets the user add a
 * task from a header text box. Rows come from the local store through DBMyTaskListMode;
 * refreshData first syncs from the server and then calls getData. getData hands its rows to
 * getNoNullData, which rebuilds dataList and groupTitle from groupTitleTemp and pushes them to the
 * adapter. getTotalOfFinish and getFinishTask then fill the completed section from the server. The
 * sort and filter drop-downs, load-more paging and the page and moduleType fields all feed back
 * into these same reloads.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.adapter.MyTaskListAdapter;
import com.dalrinor.oa.task.model.TaskDataManager;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.oa.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.ModuleTotalResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.NativePlugin;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyTaskListActivity extends BaseActionBarActivity {

    private PullableExpandableListView animatedExpand;
    private NativePlugin plugin;
    private String title;
    /**
     * type holds the list category and is compared against the TaskMainActivity constants; it
     * selects the module_type sent to the server.
     */
    private int willPosition = -1, type;
    private MyTaskListAdapter adapter;
    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewCrmSort viewCrmSort;
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Value array that runs parallel to arr1: the value chosen in the sort drop-down is parsed
     * into sortType, with 0 for due-time grouping and 1 for priority grouping.
     */
    final String itemsVaule[] = {"0", "1"};
    final String arr1[] = {"按到期时间", "按优先级"};
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    /**
     * One inner list per visible section, in the same order as groupTitle; when the completed
     * section is shown it is always the last entry, and load-more and getFinishTask rely on that.
     */
    private List<List<DBMyTaskList>> dataList = new ArrayList<>();
    private int sortId = -1;
    private int filter = -1;
    /**
     * Page number for load-more paging with a page size of 5; load more increments it and
     * getFinishTask steps it back when fewer rows come back than the page implies.
     */
    private int page = 1;
    private int sortType = 0;
    /**
     * groupTitleTemp holds the full list of section titles, indexed like the groups the database
     * returns; groupTitle holds only the titles of sections that getNoNullData keeps.
     */
    private List<String> groupTitle = new ArrayList<>(),
            groupTitleTemp = new ArrayList<>();
    private EmptyView mEmptyView;
    /**
     * Maps each person name added in the filter view to that user's id, so selected names can be
     * turned back into ids for filtering.
     */
    private HashMap<String, Long> contactMaps = new HashMap();
    private String className;
    private boolean isRelateOutWork;
    /**
     * Option lists for the filter view: index 0 holds person names, which start empty and grow as
     * users are added, and index 1 holds the priority options.
     */
    private List<List<String>> data = new ArrayList<>();
    private int dataFinishCount;
    /**
     * Stays true until the first-run download of completed tasks has been started, so
     * getTotalOfFinish triggers that download at most once per activity instance.
     */
    private boolean loadFinish = true;
    /**
     * Set only by getFinishTask; until then it is null, and the local-store key built as
     * moduleType + "_task_db" reads "null_task_db".
     */
    private String moduleType;
    private boolean isWatchNoRead = false;
    private EditText et_create_task;
    /**
     * Set in onPause and never cleared in this class, so every resume after the first one syncs
     * from the server before reloading.
     */
    private boolean isReturnActivity = false;


    /**
     * Packs the arguments into intent extras; needFinish and isWatchNoRead are not set here, so
     * the receiving instance uses their defaults of true and false.
     */
    public static void doStartActivity(Context context, String className, boolean isRelateOutWork, int type, String unRead, String title) {
        Intent intent = new Intent(context, MyTaskListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("isRelateOutWork", isRelateOutWork);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("unRead", unRead);
        context.startActivity(intent);
    }

    /**
     * Missing extras fall back to null for the strings, false for isRelateOutWork and 0 for type.
     */
    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        initIntent();
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        //是否开启加载更多
        animatedExpand.canLoadMore(getIntent().getBooleanExtra("needFinish", true));
        // The header is inflated even when it is not added to the list, because et_create_task is
        // looked up from it further down.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.head_mytask, null);
        //是否开需要添加头文件
        if (getIntent().getBooleanExtra("needFinish", true))
            animatedExpand.addHeaderView(view);
        // Unread-only mode turns load more back off after the needFinish-based call above, and it
        // also stops getData from requesting the completed count.
        if (getIntent().getBooleanExtra("isWatchNoRead", false)) {
            isWatchNoRead = true;
            animatedExpand.canLoadMore(false);
        }
        actionMenuManager.setText(isWatchNoRead ? "未读任务" : title).setBackText("返回");
        // The unread-only button appears only for the WOCANYU category, and not when this instance
        // is already in unread mode; the new instance gets no className or isRelateOutWork, so it
        // runs with their defaults.
        if (type == TaskMainActivity.WOCANYU && !isWatchNoRead)
            actionMenuManager.setRightText("只看未读", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyTaskListActivity.this, MyTaskListActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", type);
                    intent.putExtra("isWatchNoRead", true);
                    startActivity(intent);
                }
            });
        et_create_task = (EditText) view.findViewById(R.id.et_create_task);
        et_create_task.setOnKeyListener(onKeyListener);
        et_create_task.setImeOptions(EditorInfo.IME_ACTION_SEND);
        animatedExpand.setGroupIndicator(null);
        // Returning true consumes the click, so the list's own expand and collapse does not run on
        // top of the animated toggle.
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
                                               }
        );
        // initView must run before initValue, because initValue puts viewLeft and viewCrmSort into
        // mViewArray; both must run before initListener and before any getData call, which needs
        // the adapter and groupTitleTemp.
        initView();
        initValue();
        initListener();
    }

    /**
     * 键盘监听事件
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        // Acts only on ENTER key-up, so one press does not create two tasks; any other key,
        // including the ENTER key-down, returns false and is handled by the default behaviour.
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                // The empty check uses the trimmed text, but the request further down sends the
                // text untrimmed.
                if (et_create_task.getText().toString().trim().equals("")) {
                    ToastView.toast(MyTaskListActivity.this, "任务标题不能为空", "");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    AddTaskRequestModel addTaskRequestModel = new AddTaskRequestModel();
                    addTaskRequestModel.setSource(5);
                    addTaskRequestModel.setTitle(et_create_task.getText().toString());
                    // The current user is set as the principal, so a new task lands in the
                    // principal (WOFUZE) list; that is why the success message differs for the
                    // other categories.
                    addTaskRequestModel.setPrincipal(Long.parseLong(TaskUtils.getUserId()));
                    // The end time is today at 23:59:59 in the device's time zone; milliseconds
                    // are not reset, so they carry over from the current time, e.g. a task created
                    // at 10:15:30.250 ends at 23:59:59.250.
                    Calendar calendar = new GregorianCalendar();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    addTaskRequestModel.setEnd_time(calendar.getTimeInMillis() + "");
                    TaskManager.getInstance().dataManager.addTask(addTaskRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            dismissDialog();
                            if (data.getCode() == 0) {
                                if (type == TaskMainActivity.WOFUZE)
                                    ToastView.toast(MyTaskListActivity.this, "任务创建成功", "");
                                else
                                    ToastView.toast(MyTaskListActivity.this, "任务创建成功，请到负责的列表查看", "");
                                // refreshData syncs from the server and then rereads the list, so
                                // the new task appears once it has been stored locally.
                                refreshData();
                                et_create_task.setText("");
                                et_create_task.clearFocus();
                            } else {
                                ToastView.toast(MyTaskListActivity.this, data.getMsg(), "");
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(MyTaskListActivity.this, error, "");
                            dismissDialog();
                        }
                    });

                }

                handled = true;
            }
            return handled;
        }
    };

    /**
     * 准备数据，删除原有数据
     */
    private void getData() {
        // Reads the current page of local rows for this category and sort, without person or
        // priority filters, using the stored completed-task download time as a bound.
        DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType + "_task_db"), isWatchNoRead, page, 5, false, null, null, type, sortType, new DMListener<List<List<DBMyTaskList>>>() {
            @Override
            public void onFinish(List<List<DBMyTaskList>> data) {
                getNoNullData(data);
                // The completed count is requested only when the completed section is shown and
                // the list is not in unread-only mode.
                if (getIntent().getBooleanExtra("needFinish", true) && !isWatchNoRead)
                    getTotalOfFinish();
            }
        });
    }

    /**
     * 获取本模块下已完成的数量
     */
    private void getTotalOfFinish() {
        // A type that matches none of the four constants leaves module_type unset.
        ModuleTotalRequestModel moduleTotalRequestModel = new ModuleTotalRequestModel();
        if (type == TaskMainActivity.WOCANYU) { //我参与的
            moduleTotalRequestModel.setModule_type("actor");
        } else if (type == TaskMainActivity.WOZHIPAI) { //我指派的
            moduleTotalRequestModel.setModule_type("depute");
        } else if (type == TaskMainActivity.WOGUANZHU) { //我关注的
            moduleTotalRequestModel.setModule_type("follow");
        } else if (type == TaskMainActivity.WOFUZE) { //我负责的
            moduleTotalRequestModel.setModule_type("principal");
        }
        moduleTotalRequestModel.setStatus_type(2);
        moduleTotalRequestModel.setUnder_uids(UserManager.getInstance().getUserId());
        TaskDataManager.ModuleTotal(moduleTotalRequestModel, new HttpInterface<HttpResponse<ModuleTotalResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<ModuleTotalResponseModel> data) {
                // This overwrites the last title; getNoNullData always keeps the last group when
                // the completed section is shown, so that slot holds the completed section.
                dataFinishCount = data.getData().getTotal();
                groupTitle.set(groupTitle.size() - 1, "已完成的  <font color=\"#939395\">" + dataFinishCount + "</font>");
                // 第一次进来没有数据
                if (DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType + "_task_db") == 0 && loadFinish) {
                    loadFinish = false;
                    if (type == TaskMainActivity.WOCANYU) { //我参与的
                        getFinishTask(1, "actor", null);
                    } else if (type == TaskMainActivity.WOZHIPAI) { //我指派的
                        getFinishTask(1, "depute", null);
                    } else if (type == TaskMainActivity.WOGUANZHU) { //我关注的
                        getFinishTask(1, "follow", null);
                    } else if (type == TaskMainActivity.WOFUZE) { //我负责的
                        getFinishTask(1, "principal", null);
                    }
                }
                adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);

            }

            @Override
            public void onFail(String error) {
                ToastView.toast(MyTaskListActivity.this, error, "");
            }
        });
    }

    /**
     * 判断父节点内容是否为空，空值不显示该父节点
     *
     * @param data
     */
    private void getNoNullData(List<List<DBMyTaskList>> data) {
        // Keeps non-empty groups, and always keeps the last (completed) group when needFinish is
        // on. For example, sizes [0,3,0,2,0] give the sections today, recent and completed with 0,
        // while with needFinish off they give only today and recent. groupTitleTemp must have at
        // least as many entries as data.
        dataList.clear();
        groupTitle.clear();
        for (int i = 0; i < data.size(); i++) {
            /**
             * 判断父节点内容是否为空，空值不显示该父节点
             */
            if (data.get(i).size() > 0 || i == data.size() - 1) {
                //是否显示已经完成的
                if (getIntent().getBooleanExtra("needFinish", true)) {
                    dataList.add(data.get(i));
                    // The completed title first shows the local row count; getTotalOfFinish later
                    // replaces it with the server total.
                    if (groupTitleTemp.get(i).contains("已完成"))
                        groupTitle.add("已完成的  <font color=\"#939395\">" + data.get(i).size() + "</font>");
                    else
                        groupTitle.add(groupTitleTemp.get(i));
                } else {
                    if (i < data.size() - 1) {
                        dataList.add(data.get(i));
                        groupTitle.add(groupTitleTemp.get(i));
                    }
                }
            }
        }
        // The list counts as empty when there are no sections, or when the only section is an
        // empty one.
        if (dataList.size() == 0 || (dataList.size() == 1 && dataList.get(0).size() == 0))
            mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
        else
            mEmptyView.hide();
        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
        //默认展开所有任务
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                animatedExpand.expandGroup(i);
            }
        }
    }

    /**
     * 初始化 选择框 头信息
     */
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        //是否显示已经完成的
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            expandTabView.setVisibility(View.GONE);
        }
        // The sort drop-down shows the arr1 labels and reports the matching itemsVaule entry as
        // the selected value.
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        String arr2[] = {"按人员:", "按优先级:"};
        List<String> temp = new ArrayList<>();
        List<String> temp2 = new ArrayList<>();
        temp2.add("全部");
        temp2.add("优先级高");
        temp2.add("优先级中");
        temp2.add("优先级低");
        temp2.add("优先级无");
        data.add(temp);
        data.add(temp2);
        viewCrmSort = new ViewCrmSort(this, arr2, data, 0, true, "+选择查找人员");
        viewCrmSort.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                // Long.parseLong throws NumberFormatException if an id is not numeric.
                List<Long> list = new ArrayList<Long>();
                for (String id : ids) {
                    list.add(Long.parseLong(id));
                }
                TaskUtils.getMemberList(list, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> data_) {
                        // Null names are skipped and names already listed are not added again, so
                        // a second user with the same name keeps the first user's id in
                        // contactMaps.
                        for (DBUserInfo temp : data_) {
                            String name = temp.getUsername();
                            if (name != null && !data.get(0).contains(name)) {
                                data.get(0).add(name);
                                contactMaps.put(name, temp.getId());
                            }
                        }
                        log.e("data  ==>   " + data.get(0));
                        // The filter view rebuilds its data and redraws its list so the new names
                        // appear.
                        viewCrmSort.initData();
                        viewCrmSort.getSortAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 个类初始参数
     */
    private void initValue() {
        // These five titles line up with the five groups the local store returns, and the last one
        // is the completed section.
        groupTitleTemp.add("已经延期的");
        groupTitleTemp.add("今天要做的");
        groupTitleTemp.add("明天要做的");
        groupTitleTemp.add("近期要做的");
        groupTitleTemp.add("已完成的");
        //顶部导航可以拓展
        mViewArray.add(viewLeft);
        mViewArray.add(viewCrmSort);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        ArrayList<Integer> mImgArray = new ArrayList<>();
        mImgArray.add(R.drawable.crm_squence);
        mImgArray.add(R.drawable.crm_sift);
        expandTabView.setValue(mTextArray, null, mViewArray);
        adapter = new MyTaskListAdapter(this, dataList, type, groupTitle, isRelateOutWork);
        animatedExpand.setAdapter(adapter);
        PullToRefreshLayout pl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mEmptyView.addExtraView(pl);
        // The retry hook names refreshData as a string, so the compiler would not catch a rename
        // of that method.
        mEmptyView.setRetryListener(this, "refreshData");
        pl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // count is taken before the asynchronous query, so the callback replaces the
                // section that was last when the load started.
                final int count = dataList.size();
                page++;
                DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType + "_task_db"), isWatchNoRead, page, 5, true, null, null, type, sortType, new DMListener<List<List<DBMyTaskList>>>() {
                    @Override
                    public void onFinish(List<List<DBMyTaskList>> data) {
                        // The callback reads data.get(0) as the full list up to the current page.
                        // For example, on page 2 it expects up to 10 rows; if only 7 come back the
                        // local rows are used up, so more completed tasks are fetched from the
                        // server. Otherwise the last section is replaced with the rows and the
                        // load is finished.
                        if (data.get(0).size() < page * 5) {
                            if (type == TaskMainActivity.WOCANYU) { //我参与的
                                getFinishTask(1, "actor", pullToRefreshLayout);
                            } else if (type == TaskMainActivity.WOZHIPAI) { //我指派的
                                getFinishTask(1, "depute", pullToRefreshLayout);
                            } else if (type == TaskMainActivity.WOGUANZHU) { //我关注的
                                getFinishTask(1, "follow", pullToRefreshLayout);
                            } else if (type == TaskMainActivity.WOFUZE) { //我负责的
                                getFinishTask(1, "principal", pullToRefreshLayout);
                            }
                        } else {
                            dataList.get(count - 1).clear();
                            dataList.get(count - 1).addAll(data.get(0));
                            pullToRefreshLayout.loadmoreFinish(0);
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                animatedExpand.expandGroup(i);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 选择框点击事件
     */
    private void initListener() {
        // Closes the drop-down, updates its tab title and sortType, then rebuilds groupTitleTemp
        // with the title set for that sort. The completed title carries the current
        // dataFinishCount, and getData reloads with the new grouping.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                onRefresh(viewLeft, showText);
                sortType = Integer.parseInt(distance);
                if (distance == "0") {
                    groupTitleTemp.clear();
                    groupTitleTemp.add("已经延期的");
                    groupTitleTemp.add("今天要做的");
                    groupTitleTemp.add("明天要做的");
                    groupTitleTemp.add("近期要做的");
                    groupTitleTemp.add("已完成的  <font color=\"#939395\">" + dataFinishCount + "</font>");

                } else if (distance == "1") {
                    groupTitleTemp.clear();
                    groupTitleTemp.add("优先级高");
                    groupTitleTemp.add("优先级中");
                    groupTitleTemp.add("优先级低");
                    groupTitleTemp.add("优先级无");
                    groupTitleTemp.add("已完成的  <font color=\"#939395\">" + dataFinishCount + "</font>");

                }
                getData();
            }
        });
        // isSelected index 0 maps positions in the person-name list to their checked state; each
        // checked name is turned into a user id through contactMaps.
        viewCrmSort.setOnSelectListener(new ViewCrmSort.OnSelectListener() {

            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewCrmSort, "筛选");
                List<Long> ids = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : isSelected.get(0).entrySet()) {
                    if (entry.getValue()) {
                        log.e("有选择");
                        ids.add(contactMaps.get(data.get(0).get(entry.getKey())));
                    }
                }
                sortList(isSelected, ids);
            }
        });
    }


    /**
     * isSelectAll stays true when the first priority option ("全部") is checked or when none is
     * checked. Otherwise the first checked option sets it to false; for example {0:false, 1:false,
     * 2:true} gives false.
     */
    private void sortList(List<Map<Integer, Boolean>> isSelected, List<Long> ids) {
        boolean isSelectAll = true;
        for (int i = 0; i < isSelected.get(1).size(); i++) {
            if (isSelected.get(1).get(0)) {
                isSelectAll = true;
                break;
            }
            if (isSelected.get(1).get(i)) {
                isSelectAll = false;
                break;
            }
        }
        //是否显示已经完成的
        if (getIntent().getBooleanExtra("needFinish", true) && isSelectAll && ids.size() == 0) {
            animatedExpand.canLoadMore(true);
        } else
            animatedExpand.canLoadMore(false);
        // dataList is cleared straight away and rebuilt by getNoNullData when the filtered query
        // returns.
        dataList.clear();
        log.w(isSelected.toString());
        DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType + "_task_db"), isWatchNoRead, page, 5, false, ids, isSelected, type, sortType, new DMListener<List<List<DBMyTaskList>>>() {
            @Override
            public void onFinish(List<List<DBMyTaskList>> data) {
                getNoNullData(data);
            }
        });

    }

    /**
     * Closes the open drop-down and renames the tab for that view to showText if its title
     * differs; views not in mViewArray (position -1) are ignored.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }

    }

    /**
     * Matches by object identity against mViewArray and returns -1 if the view is not there.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // onPressBack returning true means an open drop-down was closed, so the activity only
        // finishes when nothing was open.
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }

    /**
     * 刷新并重新下载数据
     */
    public void refreshData() {
        // Requests all task changes since the stored increment time, with increment type 0, up to
        // 500 rows and no module type. The success callback ignores the response and rereads the
        // list from the local store through getData.
        MyTaskListRequestModel myTaskListRequestModel = new MyTaskListRequestModel();
        myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime());
        myTaskListRequestModel.setIncrement_type(0);
        myTaskListRequestModel.setLimit(500);
        myTaskListRequestModel.setModule_type("");
        TaskManager.getInstance().dataManager.getMyTaskList(myTaskListRequestModel, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<TaskIncrementResponse<DBMyTaskList>> data) {
                getData();
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(MyTaskListActivity.this, error, "");
            }
        });
    }

    /**
     * 获取变更入库的数据，并判断是否缓存到本地
     *
     * @param incrementType
     * @param moduleType
     * @param pullToRefreshLayout
     */
    private void getFinishTask(final int incrementType, final String moduleType, final PullToRefreshLayout pullToRefreshLayout) {
        // Assigning the field here changes the local-store key that getData and the load-more
        // queries use afterwards.
        this.moduleType = moduleType;
        MyTaskListRequestModel myTaskListRequestModel = new MyTaskListRequestModel();
        // incrementType 1 requests status_type 2 and starts from the download time; any other
        // value requests status_type 1 and starts from the increment time. Every call in this
        // class passes 1.
        if (incrementType == 1) {
            myTaskListRequestModel.setStatus_type(2);
            myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType));
        } else {
            myTaskListRequestModel.setStatus_type(1);
            myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime(moduleType));
        }
        myTaskListRequestModel.setIncrement_type(incrementType);
        myTaskListRequestModel.setLimit(20);
        myTaskListRequestModel.setModule_type(moduleType);
        TaskManager.getInstance().dataManager.getMyTaskList(myTaskListRequestModel, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<TaskIncrementResponse<DBMyTaskList>> data) {
                // Sorts the inserted rows by finish time in ascending order, so the first row's
                // finish time becomes the stored download time under moduleType + "_task_db", the
                // key getData reads.
                Collections.sort(data.getData().getInsert(), new Comparator<DBMyTaskList>() {
                    @Override
                    public int compare(DBMyTaskList dbMyTaskList, DBMyTaskList t1) {
                        return dbMyTaskList.getFinish_time().compareTo(t1.getFinish_time());
                    }
                });
                if (data.getData().getInsert().size() > 0)
                    DBMyTaskListMode.getInstance().setDownIncrementTime(data.getData().getInsert().get(0).getFinish_time().longValue(), moduleType + "_task_db");
                // The last (completed) section is removed before the asynchronous query and a
                // fresh list is appended in the callback, so dataList must not be empty when this
                // branch runs.
                if (incrementType == 1) {
                    final int count = dataList.size();
                    dataList.remove(count - 1);
                    final List<DBMyTaskList> ad = new ArrayList<>();
                    DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType + "_task_db"), isWatchNoRead, page, 5, true, null, null, type, sortType, new DMListener<List<List<DBMyTaskList>>>() {
                        @Override
                        public void onFinish(List<List<DBMyTaskList>> data) {
                            ad.addAll(data.get(0));
                            dataList.add(ad);
                            // Steps the page back when the section holds fewer rows than the page
                            // implies, so the next load more asks for the same page again; for
                            // example, on page 3 with 12 rows the page drops to 2.
                            if (dataList.get(count - 1).size() < page * 5 && page > 1) {
                                //如果没有更多了  让页数重新恢复
                                page--;
                            }
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                            if (dataList.size() == 0 || (dataList.size() == 1 && dataList.get(0).size() == 0))
                                mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                            else
                                mEmptyView.hide();
                            // With a pull layout this is a load-more call, so its spinner is
                            // stopped; with no layout it is the first-visit download, so every
                            // section is expanded.
                            if (pullToRefreshLayout != null) {
                                pullToRefreshLayout.loadmoreFinish(0);
                            } else {
                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                    animatedExpand.expandGroup(i);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(MyTaskListActivity.this, error, "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The first resume reads the local store only; later resumes, after onPause has set
        // isReturnActivity, sync from the server first.
        if (isReturnActivity)
            refreshData();
        else
            getData();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isReturnActivity = true;
        super.onPause();
    }
}
