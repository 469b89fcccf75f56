/*
 * Shows one of three approval lists, "my applications", "awaiting my approval" or "copied to me",
 * picked by the int the launcher passes as the intent flags. onCreate reads the intent, builds the
 * type, status and member filter tabs, then calls initdata. initdata loads unfinished and finished
 * approvals from the local database, and calls loadMore to fetch from the network when there is no
 * stored sync time or no local finished rows. Every path ends in createExpandGroup, which wraps
 * unFinishData and finishData into at most two expandable groups for the adapter. Filter picks
 * rerun sortlist, which filters in memory, and observer updates and later resumes trigger a new
 * load or sync.
 */
package com.dalrinor.oa.Approval.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.adapter.ApprovalListAdapter;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.Approval.model.bean.ApprovalIncrementResponse;
import com.dalrinor.oa.Approval.model.bean.MyApprovalListBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewApprovalSort;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an observer under ObserverTags.MyApprovalActivity in onCreate and removed in
 * onDestroy, so any notification in between reloads the list through update().
 */
public class MyApprovalActivity extends BaseActionBarActivity implements Observer {

    /**
     * Passed as loadType to the adapter's setdata; REFRESHDOWN also makes createExpandGroup expand
     * every group.
     */
    public static final int REFRESHDOWN = 0;
    public static final int REFRESHUP = 1;

    /*筛选状态类型*/
    public static final int STATUS1 = 1;
    public static final int STATUS2 = 2;
    public static final int STATUS3 = 3;
    public static final int STATUS4 = 4;
    public static final int STATUS5 = 5;
    public static final int STATUS7 = 7;

    /*筛选类型标识*/
    public static final int MYAPPROVALFLAG = 0;
    public static final int NEEDMEAPPROVALFLAG = 1;
    public static final int COPYTOMEFLAG = 2;

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableExpandableListView animatedExpand;
    private ApprovalListAdapter mAdapter;

    // 筛选UI相关变量
    private ExpandTabView expandtabview;
    private ViewRight viewRight;
    private ViewApprovalSort viewType;
    private ViewCrmSort viewMember;
    private ArrayList<View> viewlist;
    private EmptyView emptyview;

    private int currentPosition = -1;
    /**
     * Matched by index with arr1: the status ViewRight reports the value at the chosen label's
     * index, and "0" (全部) means no status filter.
     */
    final String[] itemsVaule = {"0", "1", "2", "3", "4", "5"};
    final String[] arr1 = {"全部", "未审批", "审批中", "未通过", "已通过", "已撤回"};
    private ArrayList<String> mTextArray = new ArrayList<>();

    // 搜索筛选条件
    private int sourcetype = MYAPPROVALFLAG;

    /**
     * User ids of the selected members, resolved through contactMaps; compared with each row's uid
     * parsed as a long.
     */
    List<Long> ids = new ArrayList<>();//筛选人
    /**
     * Ids of the selected approval types as strings, compared with each row's form id.
     */
    List<String> selectlist = new ArrayList<>();//筛选分组
    /**
     * Holds at most one status value, because the status listener clears it before adding.
     */
    List<String> statusList = new ArrayList<>();//筛选状态

    /**
     * Row cap for the finished list. It grows by 10 on each pull-up and drops back by 10 when a
     * fetch still returns fewer rows than the cap, as long as the cap stays at 10 or more.
     */
    private int limit = 10;
    // 获取审批的参数
    private int requestType;
    /**
     * Stored sync time captured by initdata. Zero means no earlier sync: initdata then goes to the
     * network, and createExpandGroup expands all groups on every load type.
     */
    private long finalMinTime = 0;

    /**
     *
     * @param context
     * @param title-主界面名称
     * @param showCheckBox-是否关联外转
     * @param isMyApproval-审批列表类型
     */
    public static void doStartActivity(Context context, String title, boolean showCheckBox,
                                       int isMyApproval) {
        // The title goes under "className", but the list type is passed through setFlags instead
        // of an extra, so initIntent reads it back with getFlags.
        Intent intent = new Intent(context, MyApprovalActivity.class);
        intent.putExtra("className", title);
        intent.putExtra("isRelateOutWork", showCheckBox);
        // Replaces the intent's flags with the list type value (0, 1 or 2).
        intent.setFlags(isMyApproval);
        context.startActivity(intent);
    }


    private String className;
    private boolean isRelateOutWork; //是否关联外转

    /**
     * Must run before initView and initdata, because the adapter, the tabs and the requests all
     * read sourcetype and isRelateOutWork.
     */
    private void initIntent() {
        className = getIntent().getStringExtra("className");
        isRelateOutWork = getIntent().getBooleanExtra("isRelateOutWork", false);
        sourcetype = getIntent().getFlags();
    }

    private String title;
    private int type;

    /**
     * Order matters: register the observer, read the intent, set the title, build the views, then
     * load. The adapter must exist before initdata's callbacks reach createExpandGroup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approval);
        emptyview = (EmptyView) findViewById(R.id.comment_emptyview);
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.MyApprovalActivity, this);
        initIntent();
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        String titlestr = null;
        // Any sourcetype other than the three flags leaves the title null.
        if (sourcetype == MYAPPROVALFLAG) {
            titlestr = "我的申请";
        } else if (sourcetype == NEEDMEAPPROVALFLAG) {
            titlestr = "待我审批";
        } else if (sourcetype == COPYTOMEFLAG) {
            titlestr = "抄送给我";
        }

        actionMenuManager.setText(titlestr)
                .setBack()
                .setBackText("返回")
                .showRight();
        initView();
        initdata(sourcetype, REFRESHDOWN);
    }

    /**
     * Opens ShenPiAllTypeActivity; it is attached as the edit action only when the "needFinish"
     * extra is true, which is the default.
     */
    View.OnClickListener eidtListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //启动审批管理
            Intent intent = new Intent(MyApprovalActivity.this, ShenPiAllTypeActivity.class);
            startActivity(intent);
        }
    };


    private void initView() {

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

        emptyview.addExtraView(pullToRefreshLayout);

        expandtabview = (ExpandTabView) findViewById(R.id.expandtab_view);
        // A false "needFinish" hides the filter bar, turns off load-more (see below) and makes
        // createExpandGroup clear the finished list.
        if (getIntent().getBooleanExtra("needFinish", true)) {
            actionMenuManager.setEdit(eidtListener);
        } else {
            expandtabview.setVisibility(View.GONE);
        }
        // listview
        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        // Handles expand and collapse with animation itself; returning true stops the default
        // toggle.
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }

                return true;
            }
        });
        mAdapter = new ApprovalListAdapter(MyApprovalActivity.this, sourcetype, isRelateOutWork);
        animatedExpand.setAdapter(mAdapter);
        animatedExpand.cannotrefresh(false);
        animatedExpand.canLoadMore(getIntent().getBooleanExtra("needFinish", true));
        // Pull-down does nothing here. Pull-up raises limit by 10 before loadMore, so the next
        // query asks for ten more finished rows.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                limit = limit + 10;
                loadMore(REFRESHUP);
            }
        });

        expandtabview.removeAllViews();
        viewlist = new ArrayList<View>();
        // Takes the status labels and values from the fields. The arr1 declared on the next line
        // shadows the field only for the statements after it.
        viewRight = new ViewRight(this, arr1, itemsVaule);
        String[] arr1 = {"按类型:"};
        String[] arr2 = {"按人员:"};
        // 创建筛选列表选项
        List<String> temp2 = new ArrayList<String>();
        // data1 and data2 each hold one inner list. Filling expandlist1 later fills viewType's
        // options, and temp2 receives the chosen member names.
        data1.add(expandlist1);
        data2.add(temp2);
        viewType = new ViewApprovalSort(this, arr1, data1, 0, false);
        viewMember = new ViewCrmSort(this, arr2, data2, 0, true, "+选择查找人员");

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                // distance is the value from itemsVaule. For example, choosing 已通过 gives "4", and
                // the filter keeps only status 4; choosing 全部 gives "0", which leaves statusList
                // empty.
                onRefresh(viewRight, showText);
                statusList.clear();
                if (!distance.equals("0")) {
                    statusList.add(distance);
                }
                sortlist(sourcetype);
            }
        });
        viewType.setOnSelectListener(new ViewApprovalSort.OnSelectListener() {
            @Override
            public void getValue(List<List<AdvanceBean>> data) {
                // Collects the ids of the checked type beans from the single inner list, then
                // reapplies all filters.
                onRefresh(viewType, "类型");
                selectlist.clear();
                for (int i = 0; i < data.get(0).size(); i++) {
                    if (data.get(0).get(i).isSelect()) {
                        selectlist.add(String.valueOf(data.get(0).get(i).getId()));
                    }
                }
                if (data != null && data.size() > 0) {
                    sortlist(sourcetype);
                }
            }
        });
        viewMember.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                // Rebuilds the member name list from the picked ids. Each non-null username is
                // added once, and within one call the first user with a given name keeps its id in
                // contactMaps.
                data2.get(0).clear();
                List<Long> list = new ArrayList<>();
                for (String id : ids) {
                    list.add(Long.parseLong(id));
                }
                ApprovalUtils.getMemberList(list, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> t) {
                        for (DBUserInfo bean : t) {
                            String name = bean.getUsername();
                            if (name != null && !data2.get(0).contains(name)) {
                                data2.get(0).add(name);
                                contactMaps.put(name, bean.getId());
                            }
                        }
                        viewMember.initData();
                        viewMember.getSortAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
        viewMember.setOnSelectListener(new ViewCrmSort.OnSelectListener() {
            @Override
            public void getValue(List<Map<Integer, Boolean>> isSelected) {
                onRefresh(viewMember, "人员");
                ids.clear();
                // Keys of isSelected are positions in data2.get(0); each selected position becomes
                // a name, then a user id through contactMaps.
                for (Map.Entry<Integer, Boolean> entry : isSelected.get(0).entrySet()) {
                    if (entry.getValue()) {
                        ids.add((contactMaps.get(data2.get(0).get(entry.getKey()))));
                    }
                }
                sortlist(sourcetype);
            }
        });
        // My applications get type and status tabs; the other lists get type and member tabs, so
        // the status filter exists only on my applications.
        mTextArray = new ArrayList<>();
        if (sourcetype == MYAPPROVALFLAG) {
            mTextArray.add("类型");
            mTextArray.add("状态");
            viewlist.add(viewType);
            viewlist.add(viewRight);
        } else {
            mTextArray.add("类型");
            mTextArray.add("人员");
            viewlist.add(viewType);
            viewlist.add(viewMember);
        }
        expandtabview.setValue(mTextArray, null, viewlist);

        // 获取审批类型数据
        DBApprovalCustomTypeModel.getInstance().getCustomList(3, new DMListener<List<DBApprovalCustom>>() {
            @Override
            public void onFinish(List<DBApprovalCustom> listType) {
                expandlist1.clear();
                for (int i = 0; i < listType.size(); i++) {
                    AdvanceBean bean = new AdvanceBean();
                    bean.setSelect(false);
                    bean.setName(listType.get(i).getTitle());
                    bean.setId("" + listType.get(i).getId());
                    expandlist1.add(bean);
                }
                viewType.sortAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 根据筛选的类型、人员、状态重新排列list
     *
     * @param fromtype 审批列表类型
     */
    private <T> void sortlist(final int fromtype) {
        // Reloads all unfinished rows without database filters and filters them here. A row passes
        // when it satisfies every non-empty filter list; an empty list puts no limit on that
        // field. For example, ids {42} and status {"2"} keep only rows with uid 42 and status 2.
        unFinishData.clear();
        finishData.clear();
        DBApprovalMainModel.getInstance().getAllUnFinishApprovalList(fromtype, null, null, null, new DMListener<List<DBApprovalMain>>() {
            @Override
            public void onFinish(List<DBApprovalMain> data) {
                if (ids.size() == 0 && selectlist.size() == 0 && statusList.size() == 0) {
                    unFinishData.addAll(data);
                    // With no filter active, load-more returns to its intent setting; any active
                    // filter turns it off.
                    animatedExpand.canLoadMore(getIntent().getBooleanExtra("needFinish", true));
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        // Long.parseLong throws NumberFormatException if a row's uid is not
                        // numeric.
                        if ((ids.size() <= 0 || ids.contains(Long.parseLong(data.get(i).getUid()))) &&
                                (selectlist.size() <= 0 || selectlist.contains(data.get(i).getForm_id())) &&
                                (statusList.size() <= 0 || statusList.contains("" + data.get(i).getStatus()))) {
                            unFinishData.add(data.get(i));
                        }
                    }
                    animatedExpand.canLoadMore(false);
                }

                // Nested so both lists are ready before the rebuild; the finished query is still
                // capped at limit rows before filtering.
                DBApprovalMainModel.getInstance().getFinishApprovalList(limit, fromtype, null, null, null, new DMListener<List<DBApprovalMain>>() {
                    @Override
                    public void onFinish(List<DBApprovalMain> data) {
                        if (ids.size() == 0 && selectlist.size() == 0 && statusList.size() == 0) {
                            finishData.addAll(data);
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                if ((ids.size() <= 0 || ids.contains(Long.parseLong(data.get(i).getUid()))) &&
                                        (selectlist.size() <= 0 || selectlist.contains(data.get(i).getForm_id())) &&
                                        (statusList.size() <= 0 || statusList.contains("" + data.get(i).getStatus()))) {
                                    finishData.add(data.get(i));
                                }
                            }
                        }
                        // Clears the adapter's old data first, then rebuilds as a fresh load,
                        // which expands every group.
                        mAdapter.cleardata(animatedExpand);
                        createExpandGroup(REFRESHDOWN);
                    }
                });

            }
        });
    }

    /*获取数据*/
    private void loadMore(int loadType) {
        // Queries finished rows with the current filters. If fewer than limit come back, it pulls
        // increments from the network, stores a new sync time, queries again and rebuilds the
        // list. Otherwise it rebuilds at once.
        DBApprovalMainModel.getInstance().
                getFinishApprovalList(limit, sourcetype, ids, selectlist, statusList, new DMListener<List<DBApprovalMain>>() {
                    @Override
                    public void onFinish(List<DBApprovalMain> data) {
                        finishData.clear();
                        finishData.addAll(data);
                        if (finishData.size() < limit) {//数据库数据不够就网络获取
                            ApprovalDataManager.getInstance().getApprovaldata(requestType, new ApprovalDataManager.OAHttpListener<ApprovalIncrementResponse<DBApprovalMain>>() {
                                @Override
                                public void onSucess(ApprovalIncrementResponse<DBApprovalMain> response) {
                                    // Sorts the inserted rows by insert time in ascending order,
                                    // so get(0) holds the smallest insert time, and that value
                                    // becomes the stored sync time.
                                    Collections.sort(response.getInsert(), new Comparator<DBApprovalMain>() {
                                        @Override
                                        public int compare(DBApprovalMain dbApprovalMain, DBApprovalMain t1) {//按插入时间排序
                                            return dbApprovalMain.getInsert_time().compareTo(t1.getInsert_time());
                                        }
                                    });
                                    // An empty insert list leaves the stored sync time unchanged.
                                    if (response.getInsert().size() > 0) {
                                        if (requestType == 1) {
                                            DBApprovalMainModel.getInstance().setApprovalIncrementTime("apply_db", response.getInsert().get(0).getInsert_time());
                                        } else if (requestType == 2) {
                                            DBApprovalMainModel.getInstance().setApprovalIncrementTime("approve_db", response.getInsert().get(0).getInsert_time());
                                        } else if (requestType == 3) {
                                            DBApprovalMainModel.getInstance().setApprovalIncrementTime("cc_db", response.getInsert().get(0).getInsert_time());
                                        }
                                    }
                                    DBApprovalMainModel.getInstance().getFinishApprovalList(limit, sourcetype, ids, selectlist, statusList, new DMListener<List<DBApprovalMain>>() {
                                        @Override
                                        public void onFinish(List<DBApprovalMain> data) {
                                            finishData.clear();
                                            finishData.addAll(data);
                                            // If the network still could not fill the cap, the cap
                                            // is rolled back. For example, limit 30 with 22 rows
                                            // returned becomes 20, so the next pull-up asks for 30
                                            // again.
                                            if (finishData.size() < limit && limit > 10) {
                                                limit = limit - 10;
                                            }
                                            pullToRefreshLayout.loadmoreFinish(0);
                                            createExpandGroup(loadType);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String error) {
                                    // On failure the list is not rebuilt, and loadmoreFinish gets
                                    // 1 instead of the 0 used on success.
                                    ToastView.toast(MyApprovalActivity.this, error, "");
                                    pullToRefreshLayout.loadmoreFinish(1);
                                }
                            });
                        } else {
                            pullToRefreshLayout.loadmoreFinish(0);
                            createExpandGroup(loadType);
                        }
                    }
                });

    }

    /**
     * 初始化 先同步后台数据-本地没有数据
     * sourcetype:0::我的审批
     * sourcetype:1::待我审批
     * sourcetype:2::抄送给我的
     */
    private void initdata(final int sourcetype, final int loadType) {
        // Maps sourcetype to a request type and a sync key. An unknown sourcetype leaves
        // requestType 0 and minTime 0, so the network path is taken.
        requestType = 0;
        long minTime = 0;
        if (sourcetype == MYAPPROVALFLAG) {
            requestType = 1;
            minTime = DBApprovalMainModel.getInstance().getApprovalIncrementTime("apply_db");
        } else if (sourcetype == NEEDMEAPPROVALFLAG) {
            requestType = 2;
            minTime = DBApprovalMainModel.getInstance().getApprovalIncrementTime("approve_db");
        } else if (sourcetype == COPYTOMEFLAG) {
            requestType = 3;
            minTime = DBApprovalMainModel.getInstance().getApprovalIncrementTime("cc_db");
        }
        finalMinTime = minTime;
        finishData.clear();//先清除已结束数据再连接后台重新增量推送已结束数据
        // Unfinished rows are loaded in full and finished rows up to limit, both with the current
        // filters.
        DBApprovalMainModel.getInstance().getAllUnFinishApprovalList(sourcetype, ids, selectlist, statusList, new DMListener<List<DBApprovalMain>>() {
            @Override
            public void onFinish(List<DBApprovalMain> data) {
                unFinishData.clear();
                unFinishData.addAll(data);
                DBApprovalMainModel.getInstance().getFinishApprovalList(limit, sourcetype, ids, selectlist, statusList, new DMListener<List<DBApprovalMain>>() {
                    @Override
                    public void onFinish(List<DBApprovalMain> data) {
                        finishData.clear();
                        finishData.addAll(data);
                        // Goes to the network when nothing has been synced yet or no finished rows
                        // exist locally; loadMore with REFRESHDOWN then repaints the list.
                        if (finalMinTime == 0 || finishData.size() == 0) {//从没有数据到连接后台获取
                            loadMore(REFRESHDOWN);//加载更多可以重刷页面
                        } else {
                            createExpandGroup(loadType);
                        }
                    }
                });
            }
        });
    }

    /**
     * The groups handed to the adapter, holding zero to two entries after each rebuild.
     */
    private List<MyApprovalListBean> groupdatalist = new ArrayList<>();
    private boolean ispause = false;
    /**
     * Maps a member's display name to its user id, filled when members are added in the member
     * filter.
     */
    private HashMap<String, Long> contactMaps = new HashMap<>();
    private List<List<String>> data2 = new ArrayList<List<String>>();
    List<AdvanceBean> expandlist1 = new ArrayList<AdvanceBean>();
    private List<List<AdvanceBean>> data1 = new ArrayList<List<AdvanceBean>>();
    /**
     * Shared by initdata, sortlist and loadMore; each path clears these lists and refills them
     * before calling createExpandGroup.
     */
    private List<DBApprovalMain> unFinishData = new ArrayList<>();
    private List<DBApprovalMain> finishData = new ArrayList<>();

    /**
     * Reused on every rebuild: groupdata1 always carries the unfinished rows (type 0) and
     * groupdata2 the finished rows (type 1).
     */
    private MyApprovalListBean groupdata1 = new MyApprovalListBean();
    private MyApprovalListBean groupdata2 = new MyApprovalListBean();


    /**
     * 刷新列表
     */
    private void createExpandGroup(int loadType) {
        // Labels depend on the list type. Only groups with rows are added, and the empty view
        // shows when neither group has any.
        groupdatalist.clear();
        if (sourcetype == MYAPPROVALFLAG || sourcetype == COPYTOMEFLAG) {
            groupdata1.setGroupname("未结束");
            groupdata2.setGroupname("已结束");
        } else {
            groupdata1.setGroupname("未处理");
            groupdata2.setGroupname("已处理");
        }
        groupdata1.setGrouptype(0);
        groupdata2.setGrouptype(1);
        groupdata1.setItembean(unFinishData);
        groupdata2.setItembean(finishData);
        // When "needFinish" is false, finished rows are cleared after being assigned to the
        // finished group.
        if (!getIntent().getBooleanExtra("needFinish", true)) {
            finishData.clear();
        }
        if (groupdata1.getItembean() != null && groupdata1.getItembean().size() > 0) {
            groupdatalist.add(groupdata1);
        }
        if (groupdata2.getItembean() != null && groupdata2.getItembean().size() > 0) {
            groupdatalist.add(groupdata2);
        }
        mAdapter.setdata(groupdatalist, loadType, animatedExpand);
        if (groupdatalist.size() > 0) {
            emptyview.hide();
        } else {
            emptyview.showMessage("暂无审批数据", R.drawable.no_approval);
        }
        // Expands every group on a fresh load, or when no sync time existed; otherwise the adapter
        // keeps the user's expand state.
        if (loadType == REFRESHDOWN || finalMinTime == 0) {
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                animatedExpand.expandGroup(i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // ispause is set in onPause and never reset, so the first resume after creation skips the
        // sync and every later resume starts one.
        if(ispause){
            reFreshByNet();
        }
    }



    /**
     * Starts the approval sync; results come back through the observer's update, which reloads the
     * list.
     */
    private void reFreshByNet() {
        OAIncrementManager.getApprovalIncrement();
    }



    @Override
    protected void onPause() {
        super.onPause();
        ispause =true;
    }


    /**
     * Closes the open dropdown, finds the tab that owns the view and updates its title if it
     * differs. A view not found among the tabs gives -1, and no title changes.
     */
    private void onRefresh(View view, String showText) {
        expandtabview.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabview.getTitle(position).equals(showText)) {
            expandtabview.setTitle(showText, position);
        }
    }

    /**
     * Compares by reference with the views added to the tab bar.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < viewlist.size(); i++) {
            if (viewlist.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onBackPressed() {
        // onPressBack returns false when no dropdown was open to close, and only then does back
        // finish the activity.
        if (!expandtabview.onPressBack()) {
            finish();
        }
    }

    @Override
    public void update(Object... objs) {
        // Every notification reloads from the database with the current filters and ignores its
        // arguments.
        initdata(sourcetype, REFRESHDOWN);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so no update() reaches a destroyed activity.
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.MyApprovalActivity);
        super.onDestroy();
    }
}
