/*
 * Shows the current user's tasks as a collapsible grouped list. The groups are due-date buckets or
 * priority levels, with completed tasks last, and the user can filter by people and priority or
 * add a task from a header field. Local rows come from DBMyTaskListMode.getMyReportListBySort into
 * dataList and groupTitle, which MyTaskListAdapter was given; they are changed in place and
 * redrawn through notifyGroupAndChidDataSetChanged. Completed tasks are pulled from the server
 * page by page by getFinishTask, started by load-more or by the first completed-total lookup.
 * onResume drives loading: getData the first time, and refreshData after a pause. The needFinish
 * extra turns paging, the header, the filter tabs and the completed group on or off together.
 */
package com.dalrinor.oa.task.activity;

import android.content.Context;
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
import com.dalrinor.common.http.request.task.AddTaskRequestModel;
import com.dalrinor.oa.task.model.request.ModuleTotalRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskListRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.task.ModuleTotalResponseModel;
import com.dalrinor.common.http.response.task.TaskIncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.MyTaskListAdapter;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyTaskListActivity extends BaseActionBarActivity {

    private ExpandTabView expandTabView;
    private PullableExpandableListView animatedExpand;
    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Values handed back by the sort menu; getValue parses the chosen one into sortType, so index
     * 0 means due-time order and 1 means priority order, matching the labels in arr1.
     */
    final String itemsVaule[] = { "0", "1" };
    final String arr1[] = { "按到期时间", "按优先级" };
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    /**
     * One inner list per shown group, in display order; in needFinish mode the last entry is
     * always the completed group. It is handed to the adapter in initValue and changed in place
     * before each notify call.
     */
    private List<List<DBMyTaskList>> dataList = new ArrayList<>();

    private int sortId = -1;

    private MyTaskListAdapter adapter;

    private EmptyView mEmptyView;

    private NativePlugin plugin;

    private int filter = -1;
    /**
     * One-based page for local reads of five rows each; load-more raises it and getFinishTask
     * lowers it back when a page comes up short.
     */
    private int page=1;
    private int sortType = 0;//0表示按到期时间，1表示按优先级
    private ViewLeft viewLeft;
    private ViewCrmSort viewCrmSort;
    /**
     * Titles of the groups actually shown, index-aligned with dataList and rebuilt by
     * getNoNullData.
     */
    private List<String> groupTitle=new ArrayList<>();
    /**
     * Titles for every group the query can return, index-aligned with the query result;
     * getNoNullData copies the ones it keeps into groupTitle.
     */
    private List<String> groupTitleTemp=new ArrayList<>();
    /**
     * Maps a display name in the people filter to a member id, so a checked row index can be
     * turned back into an id. Names are the key, so a member whose name is already listed is not
     * added again.
     */
    private HashMap<String ,Long> contactMaps = new HashMap<String, Long>();

    private int type;
    /**
     * Filter columns for ViewCrmSort: index 0 holds people names, starting empty and grown by the
     * add-people button; index 1 holds the five priority options with "全部" first.
     */
    private List<List<String>> data = new ArrayList<List<String>>();

    private EditText et_create_task;

    private String title;
    /**
     * Server total of completed tasks, set by getTotalOfFinish and reused when the sort titles are
     * rebuilt; it stays 0 until that call succeeds.
     */
    private int dataFinishCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        ActionMenuManager actionMenuManager=new ActionMenuManager();
        title=getIntent().getStringExtra("title");
        // The list kind from the caller; getTotalOfFinish and the finished-task fetches map it to
        // one of four module type strings.
        type=getIntent().getIntExtra("type",0);
        actionMenuManager.setText(title).setBackText("返回");
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.cannotrefresh(false);
        // The needFinish extra defaults to true; when it is false there is no paging, no header
        // field and, later, no tabs and no completed group.
        animatedExpand.canLoadMore(getIntent().getBooleanExtra("needFinish",true));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.head_mytask,null);
        if(getIntent().getBooleanExtra("needFinish",true)){
            animatedExpand.addHeaderView(view);
        }
        et_create_task= (EditText) view.findViewById(R.id.et_create_task);
        et_create_task.setOnKeyListener(onKeyListener);
        et_create_task.setImeOptions(EditorInfo.IME_ACTION_SEND);
        animatedExpand.setGroupIndicator(null);
        // Consuming the click and toggling by hand makes every expand and collapse animated.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if(animatedExpand.isGroupExpanded(groupPosition)){
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                }else{
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }

                return true;
            }
        });
        // initView must run before initValue, because initValue puts viewLeft and viewCrmSort into
        // mViewArray. No data is loaded here; onResume starts that.
        initView();
        initValue();
        initListener();
    }

    /**
     * Reads the current page from the local store in the chosen order and lays it out. In
     * needFinish mode it then asks the server for the completed total, so the completed title
     * first shows the local count and is replaced when the total arrives.
     */
    private void getData() {
        // The first argument is the stored earliest finish time for this module. moduleType is
        // null until getFinishTask first runs, and string concatenation then gives a key that
        // starts with "null".
        DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType+"_task_db")
                ,false,page,5,false,null,
                null,type,sortType,new DMListener<List<List<DBMyTaskList>>>() {
            @Override
            public void onFinish(List<List<DBMyTaskList>> data) {
                    getNoNullData(data);
                if(getIntent().getBooleanExtra("needFinish",true)){
                    getTotalOfFinish();
                }

            }
        });
    }
    /**
     * Asks the server for the number of completed tasks (status type 2) in this list's module,
     * passing the current user's id, and writes the total into the last group title.
     */
    private void getTotalOfFinish(){
        ModuleTotalRequestModel moduleTotalRequestModel=new ModuleTotalRequestModel();
        // A type outside the four known ones leaves the module type unset.
        if(type==TaskMainActivity.WOCANYU){
            moduleTotalRequestModel.setModule_type("actor");
        }
        else if(type==TaskMainActivity.WOZHIPAI){
            moduleTotalRequestModel.setModule_type("depute");
        }
        else if(type==TaskMainActivity.WOGUANZHU){
            moduleTotalRequestModel.setModule_type("follow");
        }
        else if(type==TaskMainActivity.WOFUZE){
            moduleTotalRequestModel.setModule_type("principal");
        }
        moduleTotalRequestModel.setStatus_type(2);
        moduleTotalRequestModel.setUnder_uids(Long.parseLong(Utils.getUser().getId()));
        TaskManager.ModuleTotal(moduleTotalRequestModel, new HttpInterface<HttpResponse<ModuleTotalResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<ModuleTotalResponseModel> data) {
                dataFinishCount=data.getData().getTotal();
                // Overwrites the last title, which getNoNullData keeps in needFinish mode; this
                // relies on getNoNullData having already run with at least one group.
                groupTitle.set(groupTitle.size()-1,"已完成的  "+"<font color=\"#939395\">"+dataFinishCount+"</font>");
                // loadFinish makes the first completed-page download happen once per activity, and
                // only when the stored earliest finish time is 0.
                if(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType+"_task_db")==0&&loadFinish){
                    loadFinish=false;
                    if(type==TaskMainActivity.WOCANYU){
                        getFinishTask(1,"actor",null);
                    }else if(type==TaskMainActivity.WOZHIPAI){
                        getFinishTask(1,"depute",null);
                    }else if(type==TaskMainActivity.WOGUANZHU){
                        getFinishTask(1,"follow",null);
                    }else if(type==TaskMainActivity.WOFUZE){
                        getFinishTask(1,"principal",null);
                    }
                }
                adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(MyTaskListActivity.this, error, "");
            }
        });
    }

    /**
     * Builds the shown groups from a query result: a group is kept if it has rows or is the last
     * one. In needFinish mode the completed title gets the local row count; otherwise the last
     * group is dropped. Example: sizes [0,3,0,2,0] keep groups 1, 3 and 4 with needFinish, and
     * only 1 and 3 without it.
     */
    private void getNoNullData(List<List<DBMyTaskList>> data) {
        dataList.clear();
        groupTitle.clear();
        for(int i=0;i<data.size();i++){
            if(data.get(i).size()>0||i==data.size()-1){
                if(getIntent().getBooleanExtra("needFinish",true)){
                    dataList.add(data.get(i));
                    // groupTitleTemp needs an entry for every index of data. Its last entry
                    // contains "已完成", so that title is rebuilt with a count instead of copied.
                    if(groupTitleTemp.get(i).contains("已完成")){
                        groupTitle.add("已完成的  "+"<font color=\"#939395\">"+data.get(i).size()+"</font>");
                    }else{
                        groupTitle.add(groupTitleTemp.get(i));
                    }
                }else{
                    if(i<data.size()-1){
                        dataList.add(data.get(i));
                        groupTitle.add(groupTitleTemp.get(i));
                    }
                }
            }
        }
        // With no groups kept, the empty view shows a no-task message; its retry hook calls
        // refreshData.
        if (dataList.size() == 0) {
            mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
        } else {
            mEmptyView.hide();
        }
        adapter.notifyGroupAndChidDataSetChanged(dataList,animatedExpand);
    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        if(!getIntent().getBooleanExtra("needFinish",true)){
            expandTabView.setVisibility(View.GONE);
        }
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        String arr2[] = { "按人员:", "按优先级:"};
        List<String> temp = new ArrayList<String>();
        List<String> temp2 = new ArrayList<String>();

        temp2.add("全部");
        temp2.add("优先级高");
        temp2.add("优先级中");
        temp2.add("优先级低");
        temp2.add("优先级无");
        data.add(temp);
        data.add(temp2);
        // Filter panel with the people column first and the priority column second; the selection
        // maps reach initListener in the same order.
        viewCrmSort = new ViewCrmSort(this, arr2, data,0,true,"+选择查找人员");
        viewCrmSort.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                log.w(" select ids ==> " + ids);
                for (String id : ids) {
                    String name = DBMemberModel.getInstance().getInfo(id).getName();
                    // A null name or one already present is skipped, so each row index in
                    // data.get(0) still matches its entry in contactMaps.
                    if (name != null && !data.get(0).contains(name)) {
                        data.get(0).add(name);
                        contactMaps.put(name,Long.parseLong(id));
                    }
                }
                log.e("data  ==>   " + data.get(0));
                // Rebuilds the panel so the newly added names appear as rows.
                viewCrmSort.initData();
                viewCrmSort.getSortAdapter().notifyDataSetChanged();
            }
        });

    }

    /**
     * One-shot guard so getTotalOfFinish starts the first completed-task download only once.
     */
    private boolean loadFinish=true;
    private void initValue() {
        // The default titles match due-time order (sortType 0); index 4 is the completed group.
        groupTitleTemp.add("已经延期的");
        groupTitleTemp.add("今天要做的");
        groupTitleTemp.add("明天要做的");
        groupTitleTemp.add("近期要做的");
        groupTitleTemp.add("已完成的");

        // This order sets the tab positions that getPositon returns: 0 for sort, 1 for filter.
        mViewArray.add(viewLeft);
        mViewArray.add(viewCrmSort);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("排序");
        mTextArray.add("筛选");
        ArrayList<Integer> mImgArray = new ArrayList<Integer>();
        mImgArray.add(R.drawable.crm_squence);
        mImgArray.add(R.drawable.crm_sift);
        expandTabView.setValue(mTextArray, null, mViewArray);


        // The adapter gets dataList and groupTitle themselves; later code mutates these lists and
        // then calls notifyGroupAndChidDataSetChanged.
        adapter = new MyTaskListAdapter(this, dataList,type,groupTitle);
        animatedExpand.setAdapter(adapter);
        // Expands every group except the last, completed one, or only group 0 when there is at
        // most one group.
        if(adapter.getGroupCount()>1){
            for(int i=0;i<adapter.getGroupCount()-1;i++){
                animatedExpand.expandGroup(i);
            }
        }else{
            animatedExpand.expandGroup(0);
        }
        PullToRefreshLayout pl= (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mEmptyView.addExtraView(pl);
        // The retry target is named by a string, so the name of refreshData is tied to this call.
        mEmptyView.setRetryListener(this,"refreshData");
        pl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // count is the number of groups before the query, so count-1 indexes the completed
                // group.
                final int count = dataList.size();
                page++;
                DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType+"_task_db")
                        ,false,page,5,true,null,null,type,sortType,new DMListener<List<List<DBMyTaskList>>>() {
                    @Override
                    public void onFinish(List<List<DBMyTaskList>> data) {
                        // With the fifth argument true, the result's first group supplies the
                        // completed group's rows. Fewer than page*5 rows means the local store has
                        // run out, so the next batch is fetched from the server. Example: page 2
                        // with 7 rows (under 10) goes to the server, while 10 rows replace the
                        // completed group in place.
                        if(data.get(0).size()<page*5){
                            if(type==TaskMainActivity.WOCANYU){
                                getFinishTask(1,"actor",pullToRefreshLayout);
                            }else if(type==TaskMainActivity.WOZHIPAI){
                                getFinishTask(1,"depute",pullToRefreshLayout);
                            }else if(type==TaskMainActivity.WOGUANZHU){
                                getFinishTask(1,"follow",pullToRefreshLayout);
                            }else if(type==TaskMainActivity.WOFUZE){
                                getFinishTask(1,"principal",pullToRefreshLayout);
                            }
                        }else{
                            dataList.get(count-1).clear();
                            dataList.get(count-1).addAll(data.get(0));
                            pullToRefreshLayout.loadmoreFinish(0);
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                        }
                    }
                });
            }
        });
    }

    private void initListener() {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText, int position) {
                // Closes the dropdown and puts the chosen label on the sort tab.
                onRefresh(viewLeft, showText);
                sortType=Integer.parseInt(distance);
                if(distance=="0"){
                    // The titles are rebuilt to match the new grouping. The completed title
                    // carries dataFinishCount here, but getNoNullData replaces it with the local
                    // count.
                    groupTitleTemp.clear();
                    groupTitleTemp.add("已经延期的");
                    groupTitleTemp.add("今天要做的");
                    groupTitleTemp.add("明天要做的");
                    groupTitleTemp.add("近期要做的");
                    groupTitleTemp.add("已完成的  "+"<font color=\"#939395\">"+dataFinishCount+"</font>");
                }else if(distance=="1"){
                    groupTitleTemp.clear();
                    groupTitleTemp.add("优先级高");
                    groupTitleTemp.add("优先级中");
                    groupTitleTemp.add("优先级低");
                    groupTitleTemp.add("优先级无");
                    groupTitleTemp.add("已完成的  "+"<font color=\"#939395\">"+dataFinishCount+"</font>");
                }
                // Reloads the same page in the new order.
                getData();

            }
        });

        viewCrmSort.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewCrmSort, "筛选");
                List<Long> ids = new ArrayList<Long>();
                // isSelected.get(0) maps each people row index to its checked state; each checked
                // index becomes a member id through the name in data.get(0) and contactMaps.
                Set set = isSelected.get(0).entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) iterator.next();
                    if((boolean)mapEntry.getValue()){
                        log.e("有选择");
                        ids.add(contactMaps.get(data.get(0).get((int)mapEntry.getKey())));
                    }
                }
                sortList(isSelected,ids);
            }
        });
    }

    /**
     * Runs a local query with the people ids and the priority column as filters. Load-more stays
     * on only in needFinish mode when neither filter is in use.
     */
    private void sortList(List<Map<Integer, Boolean>> isSelected,List<Long> ids) {
        boolean isSelectAll=true;
        // isSelectAll ends true when "全部" (index 0) is checked or nothing is checked, and false
        // when the first checked entry is a specific priority. Example: {0:false, 1:true} gives
        // true at i=0 and then false at i=1.
        for(int i=0;i<isSelected.get(1).size();i++){
            if(isSelected.get(1).get(0)){
                isSelectAll=true;
                break;
            }
            if(isSelected.get(1).get(i)){
                isSelectAll=false;
                break;
            }
            isSelectAll=true;
        }

        if(getIntent().getBooleanExtra("needFinish",true)&&isSelectAll&&ids.size()==0){
            animatedExpand.canLoadMore(true);
        }else{
            animatedExpand.canLoadMore(false);
        }
        // Cleared before the query; getNoNullData fills it again when the result arrives.
        dataList.clear();
        log.w(isSelected.toString());
            DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType+"_task_db"),
                    false,page,5,false,ids, isSelected,type,sortType,new DMListener<List<List<DBMyTaskList>>>() {
                @Override
                public void onFinish(List<List<DBMyTaskList>> data) {
                    getNoNullData(data);
                }
            });
    }

    /**
     * Closes the open dropdown, then updates the title of the tab that owns view if it differs
     * from showText.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }

    }

    /**
     * Matches by identity against mViewArray and returns -1 for any other view, which makes
     * onRefresh skip the title update.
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
        // onPressBack reports whether it closed an open dropdown; back leaves the screen only when
        // none was open.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    /**
     * Requests the whole-list increment from the server (increment type 0, up to 500 rows, empty
     * module type) starting at the stored increment time. On success it re-reads the list through
     * getData; the response body is not read here.
     */
    public void refreshData() {
        MyTaskListRequestModel myTaskListRequestModel=new MyTaskListRequestModel();
        myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime());
        myTaskListRequestModel.setIncrement_type(0);
        myTaskListRequestModel.setLimit(500);
        myTaskListRequestModel.setModule_type("");
        new TaskManager(this).getMyTaskList(myTaskListRequestModel, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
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
     * Module type of the last finished-task fetch, also the prefix of the "_task_db" key for the
     * earliest finish time.
     */
    private String moduleType;
    /**
     * Fetches up to 20 tasks of one module from the server. incrementType 1 asks for completed
     * tasks (status 2) from the stored earliest finish time; any other value asks for status 1
     * from the increment time. For type 1 it then re-reads the completed group locally and ends
     * the load-more indicator when one is given.
     */
    private void getFinishTask(final int incrementType, final String moduleType, final PullToRefreshLayout pullToRefreshLayout) {
        this.moduleType=moduleType;
        MyTaskListRequestModel myTaskListRequestModel=new MyTaskListRequestModel();
        if(incrementType==1){
            myTaskListRequestModel.setStatus_type(2);
            myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType));
        }else{
            myTaskListRequestModel.setStatus_type(1);
            myTaskListRequestModel.setIdentity(DBMyTaskListMode.getInstance().getIncrementTime(moduleType));
        }

        myTaskListRequestModel.setIncrement_type(incrementType);
        myTaskListRequestModel.setLimit(20);
        myTaskListRequestModel.setModule_type(moduleType);
        new TaskManager(this).getMyTaskList(myTaskListRequestModel, new HttpInterface<HttpResponse<TaskIncrementResponse<DBMyTaskList>>>() {
            @Override
            public void onSuccess(HttpResponse<TaskIncrementResponse<DBMyTaskList>> data) {
                // Ascending by finish time, so index 0 holds the batch's earliest finish time;
                // that value is stored under moduleType+"_task_db", and an empty batch leaves the
                // stored value as it was.
                Collections.sort(data.getData().getInsert(), new Comparator<DBMyTaskList>() {
                    @Override
                    public int compare(DBMyTaskList dbMyTaskList, DBMyTaskList t1) {
                        return dbMyTaskList.getFinish_time().compareTo(t1.getFinish_time());
                    }
                });

                if(data.getData().getInsert().size()>0){
                    DBMyTaskListMode.getInstance().setDownIncrementTime(data.getData().getInsert().get(0).getFinish_time(),moduleType+"_task_db");
                }
                if(incrementType==1){
                    // Drops the current completed group and appends a fresh one from the local
                    // query, so the new group lands at the same index, count-1.
                    final int count=dataList.size();
                    dataList.remove(count-1);

                    final List<DBMyTaskList> ad=new ArrayList<DBMyTaskList>();
                    DBMyTaskListMode.getInstance().getMyReportListBySort(DBMyTaskListMode.getInstance().getDownIncrementTime(moduleType+"_task_db")
                            ,false,page,5,true,null,null,type,sortType,new DMListener<List<List<DBMyTaskList>>>() {
                        @Override
                        public void onFinish(List<List<DBMyTaskList>> data) {
                            ad.addAll(data.get(0));
                            dataList.add(ad);
                            // A short page undoes the earlier page increment, so the next
                            // load-more asks for the same page again; e.g. page 2 with 7 rows goes
                            // back to page 1. This branch never lowers page below 1.
                            if(dataList.get(count-1).size()<page*5&&page>1){
                                page--;
                            }
                            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                            if(pullToRefreshLayout!=null){
                                pullToRefreshLayout.loadmoreFinish(0);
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

    /**
     * 创建任务
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the key-up of Enter, which returns true whether or not a task is sent;
            // other events return false so the field handles them normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // A title of only whitespace counts as empty; the title sent is the untrimmed
                // text.
                boolean isTextEmpty = et_create_task.getText().toString().trim().equals("");
                if (isTextEmpty) {
                    ToastView.toast(MyTaskListActivity.this, "任务标题不能为空", "");
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The new task has the current user as principal and ends today at 23:59:59
                    // local time, sent as epoch milliseconds in a string; the milliseconds of the
                    // current moment are kept.
                    AddTaskRequestModel addTaskRequestModel = new AddTaskRequestModel();
                    addTaskRequestModel.setSource(5);
                    addTaskRequestModel.setTitle(et_create_task.getText().toString());
                    addTaskRequestModel.setPrincipal(Long.parseLong(Utils.getUserId()));
                    Calendar calendar = new GregorianCalendar();
                    calendar.set(Calendar.HOUR_OF_DAY,23);
                    calendar.set(Calendar.MINUTE,59);
                    calendar.set(Calendar.SECOND,59);
                    addTaskRequestModel.setEnd_time("" + calendar.getTimeInMillis());
                    new TaskManager(MyTaskListActivity.this).addTask(addTaskRequestModel,new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            dismissDialog();
                            // Code 0 means success. The current user is the principal, so lists
                            // other than the responsible one show a hint to look there.
                            if (data.getCode() == 0L) {
                                if(type==TaskMainActivity.WOFUZE){
                                    ToastView.toast(MyTaskListActivity.this, "任务创建成功", "");
                                }else{
                                    ToastView.toast(MyTaskListActivity.this, "任务创建成功，请到负责的列表查看", "");
                                }
                                // refreshData pulls the new task from the server and then redraws
                                // from the local store.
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
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isReturnActivity=false;
    @Override
    protected void onResume() {
        // The first resume shows local data at once; a later resume, after onPause set the flag,
        // syncs from the server first and then reads locally.
        if(isReturnActivity){
            refreshData();
        }else{
            getData();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Marks the next onResume as a return to this screen.
        isReturnActivity=true;
        super.onPause();
    }
}
