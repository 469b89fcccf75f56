/*
 * Shows one person's tasks, identified by the "taskId" extra, as an expandable list of titled
 * groups, with a sort tab, a filter tab and a header field for adding a task. onCreate reads the
 * extras and builds the views, tabs and adapter. It then loads status 1 in one page of 1000 and
 * status 2 twenty at a time. After each successful request the grouped rows are read back from
 * DBSubordinatesTaskListMode and passed through getNoNullData, which rebuilds dataList and
 * groupTitle in place because the adapter holds both lists. Sort and filter choices reuse that
 * same path, and onDestroy deletes the stored rows.
 */
package com.dalrinor.oa.task.controller.activity;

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
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBSubordinatesTaskListMode;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.adapter.SubordinatesTaskListAdapter;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.request.TaskSubordinatesListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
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
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaskSubordinatesListActivity extends BaseActionBarActivity {
    private PullableExpandableListView animatedExpand;
    private SubordinatesTaskListAdapter adapter;
    private EmptyView mEmptyView;
    private NativePlugin plugin;
    private int type;

    private EditText et_create_task;

    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewCrmSort viewCrmSort;
    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<>();
    /**
     * Values handed to ViewLeft and parsed into sortType; they pair by index with the labels in
     * arr1, so "0" goes with due time and "1" with priority.
     */
    final String[] itemsVaule = {"0", "1"};
    final String[] arr1 = {"按到期时间", "按优先级"};
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    private int sortId = -1;
    private int filter = -1;

    /**
     * One-based page for the paged status 2 load; getData subtracts one before sending it.
     */
    private int page = 1;
    /**
     * Either 0 or 1, taken from itemsVaule, and passed to every local grouped query.
     */
    private int sortType = 0;

    /**
     * Titles of the groups now shown; the adapter holds this list, and it lines up by index with
     * dataList.
     */
    private List<String> groupTitle = new ArrayList<>();
    /**
     * Titles for every group slot the local query returns, indexed before empty groups are
     * dropped, so its order must match the order of groups for the current sortType.
     */
    private List<String> groupTitleTemp = new ArrayList<>();
    /**
     * Maps each username added in the filter to its user id, so checked filter rows can be turned
     * back into ids.
     */
    private HashMap<String, Long> contactMaps = new HashMap<>();

    /**
     * Rows for the filter dropdown: index 0 holds the names of added people, and its positions are
     * the keys in the filter's selection map; index 1 holds the priority options.
     */
    private List<List<String>> data = new ArrayList<>();

    private String name="";

    private String className;
    /**
     * Created in initValue and handed to the adapter, so it must exist before any getData callback
     * reaches getNoNullData.
     */
    private List<List<DBSubordinatesTaskList>> dataList;
    private String taskId;
    private boolean isRelateOutWork;

    private String title;

    /**
     * taskId travels as an int extra and is turned into a string by initIntent, e.g. 42 becomes
     * "42" and a missing extra becomes "0". "type" is not set here, so it defaults to 0.
     */
    public static void doStartActivity(Context context, String className, boolean isRelateOutWork, int taskId) {
        context.startActivity(new Intent(context, TaskSubordinatesListActivity.class)
                .putExtra("className", className)
                .putExtra("isRelateOutWork", isRelateOutWork)
                .putExtra("taskId", taskId));
    }

    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
        type = getIntent().getIntExtra("type", 0);
        taskId = getIntent().getIntExtra("taskId", 0) + "";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        initIntent();

        ActionMenuManager manager = new ActionMenuManager();
        // The username arrives through a callback and is stored in name only when both the member
        // and its username are non-null.
        TaskUtils.getMember(Long.parseLong(taskId),new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo mmber) {
                if (mmber!=null){
                    if (null!=mmber.getUsername()){
                        name=mmber.getUsername();
                    }
                }
            }
        });
        // While name is still empty, the generic title is used.
        manager.setText(name.equals("")?"他人任务":name+"的任务").setBackText("返回");
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);

        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        // Allows pull-up loading, which the onLoadMore handler in initValue serves.
        animatedExpand.canLoadMore(true);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headView = mInflater.inflate(R.layout.head_mytask, null);
        et_create_task = (EditText) headView.findViewById(R.id.et_create_task);

        // Pressing Enter in this field adds a task through onKeyListener.
        et_create_task.setOnKeyListener(onKeyListener);
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                if (animatedExpand.isGroupExpanded(i)) {
                    animatedExpand.collapseGroupWithAnimation(i);
                } else {
                    animatedExpand.expandGroupWithAnimation(i);
                }
                // Returning true consumes the click, so the list's default toggle does not run on
                // top of the animated one.
                return true;
            }
        });

        mEmptyView.addExtraView(animatedExpand);
        // A retry repeats the first load with the same arguments as the status 1 call below.
        mEmptyView.setRetryListener(this, "getData", 1, 1000,1);

        // The order matters: initView creates the two dropdown views that initValue puts into
        // mViewArray, and initValue creates dataList and the adapter that getData's callbacks use.
        initView();
        initValue();
        initListener();
        getData(1, 1000, 1);
        getData(2, 20, page);
    }

    /**
     * Builds the request with a zero-based page (page 3 is sent as 2). On success it reads the
     * grouped rows for this taskId from the local store using sortType. On failure it shows the
     * error and updates the empty view.
     */
    private void getData(int status, int size, int page) {
        TaskSubordinatesListRequestModel taskSubordinatesListRequestModel = new TaskSubordinatesListRequestModel(taskId);
        taskSubordinatesListRequestModel.setPage(page - 1);
        taskSubordinatesListRequestModel.setPagesize(size);
        taskSubordinatesListRequestModel.setStatus(status);
        TaskManager.getInstance().dataManager.UnderTaskList(Long.parseLong(taskId), taskSubordinatesListRequestModel,new HttpInterface<HttpResponse<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<List<DBSubordinatesTaskList>> data) {
                dismissDialog();
                // What gets displayed comes from this local read, not from the response object
                // passed to onSuccess.
                DBSubordinatesTaskListMode.getInstance(Long.parseLong(taskId)).getMyReportListBySort(page,5,false,null,null,sortType,new DMListener<List<List<DBSubordinatesTaskList>>>() {
                    @Override
                    public void onFinish(List<List<DBSubordinatesTaskList>> data) {
                         getNoNullData(data);
                    }
                });

            }

            @Override
            public void onFail(String error) {

                ToastView.toast(TaskSubordinatesListActivity.this, error, "");
                dismissDialog();
                mEmptyView.updateTips();

            }
        });
    }
    /**
     * Keeps only the non-empty groups, each with its title, e.g. sizes [0,2,0,1,3] under the
     * due-time titles keep three groups: today, near-term and completed. It needs data.size() to
     * be no larger than groupTitleTemp.size(), or groupTitleTemp.get(i) goes out of range.
     */
    private void getNoNullData(List<List<DBSubordinatesTaskList>> data){
        //去除list 中没有数据的  分组
        dataList.clear();
        groupTitle.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).size() > 0) {
                dataList.add(data.get(i));
                groupTitle.add(groupTitleTemp.get(i));
            }
        }
        int count = dataList.size();
        // Runs before the empty check, which uses count, so the appended done group is not counted.
        setFinishTaskData(count);
        if (count == 0) {
            // With count 0 the adapter still holds the empty completed group appended just above,
            // but the empty view's message is what appears.
            mEmptyView.showMessage("暂时没有任务数据",R.drawable.no_task);
        } else {
            mEmptyView.hide();
        }
        adapter.notifyDataSetChanged();
        // Expands every group after the reload, so none stays collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }


    }


    /**
     * Sets up the sort dropdown and a two-row filter dropdown. The people row starts empty and is
     * filled only through the add-people callback.
     */
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        String[] arr2 = {"按人员:", "按优先级:"};
        List<String> temp=new ArrayList<>();
        List<String> temp2=new ArrayList<>();
        temp2.add("全部");
        temp2.add("优先级高");
        temp2.add("优先级中");
        temp2.add("优先级低");
        temp2.add("优先级无");
        data.add(temp);
        data.add(temp2);
        viewCrmSort = new ViewCrmSort(this, arr2, data, 0,true,"+选择查找人员");

        viewCrmSort.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                List<Long> list = new ArrayList<>();
                for (String id : ids) {
                    // An id that is not numeric makes parseLong throw NumberFormatException.
                    list.add(Long.valueOf(Long.parseLong(id)));
                }

                TaskUtils.getMemberList(list, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> data_) {
                        for (DBUserInfo temp : data_) {
                            String name = temp.getUsername();
                            // Names that are null or already listed are skipped, so if two users
                            // share a name, only the first user's id is kept in contactMaps.
                            if (name != null && !data.get(0).contains(name)) {
                                data.get(0).add(name);
                                contactMaps.put(name,temp.getId());
                            }
                        }
                        viewCrmSort.initData();
                        viewCrmSort.getSortAdapter().notifyDataSetChanged();
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            animatedExpand.expandGroup(i);
                        }
                    }
                });
            }
        });
    }


    /**
     * These default titles follow the group order for sortType 0, which is the starting value.
     */
    private void initValue() {

        groupTitleTemp.add("已经延期的");
        groupTitleTemp.add("今天要做的");
        groupTitleTemp.add("明天要做的");
        groupTitleTemp.add("近期要做的");
        groupTitleTemp.add("已完成的");


        mViewArray.add(viewLeft);
        mViewArray.add(viewCrmSort);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("排序");
        mTextArray.add("筛选");

        ArrayList<Integer> mImgArray = new ArrayList<>();
        mImgArray.add(R.drawable.crm_squence);
        mImgArray.add(R.drawable.crm_sift);

        expandTabView.setValue(mTextArray, null, mViewArray);

        dataList = new ArrayList<>();
        // The adapter gets dataList and groupTitle by reference, which is why later code clears
        // and refills them instead of replacing them.
        adapter = new SubordinatesTaskListAdapter(this, dataList,type,groupTitle,isRelateOutWork);
        animatedExpand.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            animatedExpand.expandGroup(i);
        }


        PullToRefreshLayout refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request is sent, and loadmoreFinish runs at once
                // without waiting for the response.
                page += 1;
                getData(2, 20, page);
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }
    /**
     * If the groups are [today], the last title is not the completed one, so a completed title and
     * an empty list are appended, giving 2 groups. If count is 0, the same pair is appended,
     * giving 1.
     */
    private void setFinishTaskData(int count) {
        // 末尾总保留一个“已完成的”分组
        if (!(count > 0) || !groupTitle.get(count - 1).equals("已完成的")) {
            groupTitle.add("已完成的");

            dataList.add(new ArrayList<DBSubordinatesTaskList>());
        }
    }
    private void initListener() {

        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                // Closes the open dropdown and updates the sort tab's title before the reload.
                onRefresh(viewLeft, showText);
                sortType = Integer.parseInt(distance);

                if (distance=="0"){
                    // The titles are swapped to the group order of the chosen sort, so
                    // getNoNullData pairs each returned group with the right title.
                    groupTitleTemp.clear();
                    groupTitleTemp.add("已经延期的");
                    groupTitleTemp.add("今天要做的");
                    groupTitleTemp.add("明天要做的");
                    groupTitleTemp.add("近期要做的");
                    groupTitleTemp.add("已完成的");
                }else if (distance=="1"){
                    groupTitleTemp.clear();
                    groupTitleTemp.add("优先级高");
                    groupTitleTemp.add("优先级中");
                    groupTitleTemp.add("优先级低");
                    groupTitleTemp.add("优先级无");
                    groupTitleTemp.add("已完成的");
                }

                // Only status 1 is reloaded when the sort changes.
                getData(1, 1000, 1);
            }
        });

        viewCrmSort.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewCrmSort, "筛选");
                List<Long> ids = new ArrayList<>();
                // Keys are positions in data.get(0); each checked position gives a name, and
                // contactMaps gives its id.
                for (Map.Entry<Integer,Boolean> entry:isSelected.get(0).entrySet()){
                    if (entry.getValue()){
                        log.e("有选择");
                        ids.add(contactMaps.get(data.get(0).get(entry.getKey())));
                    }
                }
                sortList(isSelected, ids);
            }
        });



    }

    /**
     * Clears the shown groups, then queries the local store with the selected ids, the selection
     * maps and the current sortType, and rebuilds the display through getNoNullData.
     */
    private void sortList(List<Map<Integer, Boolean>> isSelected, List<Long> ids) {
        dataList.clear();
        log.w(isSelected.toString());
        // The taskId is read again from the intent as an int here; the field holds the same number
        // as a string.
        DBSubordinatesTaskListMode.getInstance(getIntent().getIntExtra("taskId",0)).getMyReportListBySort(page,5,false,ids,isSelected,sortType,new DMListener<List<List<DBSubordinatesTaskList>>>() {
            @Override
            public void onFinish(List<List<DBSubordinatesTaskList>> data) {
                getNoNullData(data);
                adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    animatedExpand.expandGroup(i);
                }
            }
        });

    }

    /**
     * position is -1 when the view is not in mViewArray, and then no title is changed.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by identity against the two views added in initValue.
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
        // The first back press closes an open dropdown; the activity finishes only when
        // onPressBack reports that nothing was open.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }


    /**
     * Called after a task is added, and reloads only status 1.
     */
    private void refreshData() {
        getData(1, 1000, 1);
    }

    /**
     * Acts only on the release of Enter, and returns true to consume it. It hides the keyboard,
     * then creates a task whose title is the field text, whose principal is the current user and
     * which ends today.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                //隐藏软键盘
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                }

                AddTaskRequestModel addTaskRequestModel = new AddTaskRequestModel();
                addTaskRequestModel.setSource(5);
                addTaskRequestModel.setTitle(et_create_task.getText().toString());
                addTaskRequestModel.setPrincipal(Long.parseLong(TaskUtils.getUserId()));

                // The end time is today at 23:59:59 in the device's time zone; milliseconds keep
                // their current value because they are not reset.
                Calendar mCalendar = new GregorianCalendar();
                mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                mCalendar.set(Calendar.MINUTE, 59);
                mCalendar.set(Calendar.SECOND, 59);
                long endTime = mCalendar.getTimeInMillis();
                addTaskRequestModel.setEnd_time(endTime + "");

                TaskManager.getInstance().dataManager.addTask(addTaskRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        dismissDialog();
                        // A code of 0 reloads the list and clears the field; any other code shows
                        // the server's message and leaves the text in place.
                        if (data.getCode() == 0) {
                            refreshData();
                            et_create_task.setText("");
                            et_create_task.clearFocus();
                        } else {
                            ToastView.toast(TaskSubordinatesListActivity.this, data.getMsg(), "");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastView.toast(TaskSubordinatesListActivity.this, error, "");
                        dismissDialog();
                    }
                });

                return true;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Deletes the stored rows for this taskId, so the next opening starts from a new fetch.
        DBSubordinatesTaskListMode.getInstance(getIntent().getIntExtra("taskId",0)).deleteAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
