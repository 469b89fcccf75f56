/*
 * Shows one subordinate's attendance records in an expandable list, grouped into weeks and then
 * into days, with status and type filters in a drop-down tab bar. The subordinate's uid and the
 * initial time window come from the serialized "data" intent extra. Every load, filter change or
 * load-more goes through loadMoreData. It requests the whole current window, filters by type on
 * the client and rebuilds dataList through makeData. It then tells the adapter to redraw from that
 * same shared list. Load-more widens the window one week further into the past and is only enabled
 * while both filters are set to all.
 */
package com.dalrinor.oa.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.attendance.UserAttendanceListRequestModel;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.common.http.response.attendance.UserAttendanceListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.attendance.adapter.MyAttendanceAdapter;
import com.dalrinor.oa.attendance.bean.MyAttendanceDataBean;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.manager.AttendanceManager;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

//下级打卡记录列表
public class SubordinatesAttendanceListActivity extends BaseActionBarActivity
{
    private PullableExpandableListView animatedExpand;
    private MyAttendanceAdapter adapter;
    private PunchOfLeaderResponseModel bean;
    private NativePlugin plugin;
    private int willPosition = -1;
    private EmptyView mEmptyView;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Request window in milliseconds; each load-more moves startTime back a week while endTime
     * stays fixed, so every request covers the full range loaded so far.
     */
    private long startTime;
    private long endTime;
    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Codes the left (status) menu reports; the listener maps "0", "1" and "2" to status -1, 1 and
     * 2.
     */
    final String[] itemsVaule = new String[]{"0", "1", "2"};
    /**
     * Codes the right (type) menu reports; the listener maps "3", "4" and "5" to type -1, 3 and
     * 99.
     */
    private String[] itemsVaule2 = new String[]{"3", "4", "5"};

    final String arr1[] = {"全部", "正常", "异常"};
    final String arr2[] = {"全部", "外勤", "内勤"};
    /**
     * Outer list holds one entry per week, newest first; each inner list holds one bean per
     * distinct date_time. The adapter is built on this same list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<List<MyAttendanceDataBean>> dataList = new ArrayList<>();
    /**
     * Type is applied on the client after the response arrives, whereas a status other than -1 is
     * sent in the request.
     */
    private int type = -1;       //-1 为全部 ； 3 为外勤 ； 99 为内勤 ；
    private int status = -1;       //1 为正常 ； 2 为异常 ； -1 为全部

    /**
     * Filtered records from the latest response; cleared and refilled on every successful load.
     */
    private List<DBMyAttendanceList> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        String title = getIntent().getStringExtra("title");
        actionMenuManager.setText(title).setBackText("返回");

        animatedExpand = (PullableExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        // Load-more starts enabled because both filters start at all.
        animatedExpand.canLoadMore(true);
        animatedExpand.cannotrefresh(false);

        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                if (animatedExpand.isGroupExpanded(groupPosition))
                {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else
                {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the list's default toggle does not run on
                // top of the animated expand or collapse.
                return true;
            }
        });

        // Must be looked up before initView runs, because initView registers this layout with the
        // empty view.
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // 604800000 ms is seven days; the next request asks for the widened window and its
                // result replaces the whole list.
                startTime = startTime - Long.parseLong("604800000");
                loadMoreData(pullToRefreshLayout);
            }
        });

        // initView creates the tab views that initVaule adds to the tab bar and initListener
        // attaches to, so this order is required.
        initView();
        initVaule();
        initListener();
    }

    /**
     * Requests records for the subordinate's uid between startTime and endTime; the layout
     * argument is null for the first load and for filter changes, and is non-null only for a
     * load-more gesture.
     */
    private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout)
    {
        UserAttendanceListRequestModel userAttendanceListRequestModel = new UserAttendanceListRequestModel(bean.getUid(), startTime, endTime);
        if (status != -1)
            userAttendanceListRequestModel.setStatus(status);
        AttendanceManager.Punch(userAttendanceListRequestModel, new HttpInterface<HttpResponse<UserAttendanceListResponseModel>>()
        {
            @Override
            public void onSuccess(HttpResponse<UserAttendanceListResponseModel> datas)
            {
                // Sorts by id, highest first; makeData takes the first record as the anchor for
                // the newest week and the last one as its stop point.
                Collections.sort(datas.getData().getData(), new Comparator<DBMyAttendanceList>()
                {
                    @Override
                    public int compare(DBMyAttendanceList dbMyAttendanceList, DBMyAttendanceList t1)
                    {
                        return t1.getId().compareTo(dbMyAttendanceList.getId());
                    }
                });

                data.clear();
                if (type == 3)
                {
                    for (int i = 0; i < datas.getData().getData().size(); i++)
                    {
                        // The field filter keeps only status 1 records whose status_type is 3 or
                        // 6 (with status 2, 3 and 6 are abnormality codes). The office filter
                        // keeps every other record.
                        if ((datas.getData().getData().get(i).getStatus() == 1) && ((datas.getData().getData().get(i).getStatus_type() == 3) || (datas.getData().getData().get(i).getStatus_type() == 6)))
                        {
                            data.add(datas.getData().getData().get(i));
                        }
                    }
                } else if (type == 99)
                {
                    for (int i = 0; i < datas.getData().getData().size(); i++)
                    {
                        if ((datas.getData().getData().get(i).getStatus() != 1) || ((datas.getData().getData().get(i).getStatus_type() != 3) && (datas.getData().getData().get(i).getStatus_type() != 6)))
                        {
                            data.add(datas.getData().getData().get(i));
                        }
                    }
                } else
                {
                    data.addAll(datas.getData().getData());
                }

                // makeData rebuilds dataList, which the adapter shares, before the adapter is
                // notified.
                makeData(data);
                adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                // Expands the first group only when no group is open, so groups that are already
                // open stay as they are after a reload.
                if (animatedExpand.getCount() > 0)
                {
                    boolean isOpen = false;
                    for (int i = 0; i < animatedExpand.getCount(); i++)
                    {
                        if (animatedExpand.isGroupExpanded(i))
                        {
                            isOpen = true;
                        }
                    }
                    if (!isOpen)
                    {
                        animatedExpand.expandGroup(0);
                    }
                }

                // Ends the load-more indicator on success as well as on failure; nothing is ended
                // for loads started without a layout.
                if (null != pullToRefreshLayout)
                    pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onFail(String error)
            {
                ToastView.toast(SubordinatesAttendanceListActivity.this, error, "");
                if (null != pullToRefreshLayout)
                    pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

    /**
     * Splits records into calendar weeks, walking back from the week of the first record, then
     * groups each week by exact date_time into MyAttendanceDataBean entries.
     */
    private void makeData(List<DBMyAttendanceList> listData)
    {
        // An empty list shows the "no data" message, and the list below then stays empty.
        if (listData.size() == 0)
            mEmptyView.showMessage("暂无数据", R.drawable.no_check);
        else
            mEmptyView.hide();

        dataList.clear();
        List<List<DBMyAttendanceList>> dataSortByWeek = new ArrayList<>();
        // With zero or one record there is nothing to split, so the whole list becomes a single
        // week; an empty week adds nothing to dataList.
        if (listData.size() > 1)
        {
            long weekStartTime = Utils.getWeekFirstDay(listData.get(0).getDate_time());
            // Example: the first week starts at W and the last record is at W minus 10 days. Pass
            // 0 takes [W, ∞). Pass 1 takes [W−7d, W) and moves the start to W−7d. Pass 2 takes
            // [W−14d, W−7d), and W−14d is now below the last record, so the loop stops. 10000 caps
            // the number of passes.
            for (int i = 0; i < 10000; i++)
            {
                List<DBMyAttendanceList> temp = new ArrayList<>();
                if (i == 0)
                {
                    for (int j = 0; j < listData.size(); j++)
                    {
                        if (listData.get(j).getDate_time() >= weekStartTime)
                            temp.add(listData.get(j));
                    }
                } else
                {
                    for (int j = 0; j < listData.size(); j++)
                    {
                        if ((listData.get(j).getDate_time() >= weekStartTime - Long.parseLong("604800000")) && (listData.get(j).getDate_time() < weekStartTime))
                            temp.add(listData.get(j));
                    }
                    weekStartTime = weekStartTime - Long.parseLong("604800000");
                }

                if (temp.size() > 0)
                    dataSortByWeek.add(temp);
                // Stops once the current week start falls below the last record's date_time, since
                // that week already contains the last record.
                if (weekStartTime < listData.get(listData.size() - 1).getDate_time())
                    break;
            }
        } else
        {
            dataSortByWeek.add(listData);
        }

        for (int i = 0; i < dataSortByWeek.size(); i++)
        {
            // LinkedHashMap keeps days in first-seen order. Records are grouped by the string form
            // of date_time, so only identical timestamps share a day.
            LinkedHashMap<String, List<DBMyAttendanceList>> map = new LinkedHashMap<>();
            for (int j = 0; j < dataSortByWeek.get(i).size(); j++)
            {
                if (map.containsKey(dataSortByWeek.get(i).get(j).getDate_time() + ""))
                {
                    map.get(dataSortByWeek.get(i).get(j).getDate_time() + "").add(dataSortByWeek.get(i).get(j));
                } else
                {
                    List<DBMyAttendanceList> listTemp = new ArrayList<>();
                    listTemp.add(dataSortByWeek.get(i).get(j));
                    map.put(dataSortByWeek.get(i).get(j).getDate_time() + "", listTemp);
                }
            }

            if (map.size() > 0)
            {
                List<MyAttendanceDataBean> listBean = new ArrayList<>();
                Set<String> keys = map.keySet();
                for (String key : keys)
                {
                    MyAttendanceDataBean myAttendanceDataBean = new MyAttendanceDataBean();
                    myAttendanceDataBean.setTime(Long.parseLong(key));
                    List<DBMyAttendanceList> list = map.get(key);
                    // Reverses each day's id-descending list, so the records of a day appear in
                    // ascending id order.
                    Collections.reverse(list);
                    myAttendanceDataBean.setListChild(list);
                    listBean.add(myAttendanceDataBean);
                }
                dataList.add(listBean);

                // Orders weeks by the time of their first day, newest first; the sort runs again
                // after each week is added.
                Collections.sort(dataList, new Comparator<List<MyAttendanceDataBean>>()
                {
                    @Override
                    public int compare(List<MyAttendanceDataBean> myAttendanceDataBeen, List<MyAttendanceDataBean> t1)
                    {
                        return t1.get(0).getTime().compareTo(myAttendanceDataBeen.get(0).getTime());
                    }
                });
            }
        }
    }

    private void initView()
    {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(this, arr1, itemsVaule);
        viewRight = new ViewRight(this, arr2, itemsVaule2);

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        // Hands the refresh layout to the empty view, which needs the layout already assigned in
        // onCreate.
        mEmptyView.addExtraView(pullToRefreshLayout);
    }

    private void initVaule()
    {
        // The "data" extra must be present, because its uid and times are read here and on every
        // request.
        bean = (PunchOfLeaderResponseModel) getIntent().getSerializableExtra("data");

        startTime = bean.getStartTime();
        endTime = bean.getEndTime();
        // First load, with no refresh layout to finish; loads that follow reuse the adapter
        // created below.
        loadMoreData(null);

        // The order here fixes tab positions: 0 is status, 1 is type, matching the titles below
        // and the indices from getPositon.
        mViewArray.add(viewLeft);
        mViewArray.add(viewRight);
        //添加页面
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("按状态");
        mTextArray.add("按类型");
        expandTabView.setValue(mTextArray, null, mViewArray);
        adapter = new MyAttendanceAdapter(this, dataList, true);
        animatedExpand.setAdapter(adapter);
    }

    private void initListener()
    {
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener()
        {

            @Override
            public void getValue(String distance, String showText, int positon)
            {
                // Cleared at once, so the old groups are gone before the new response arrives.
                dataList.clear();

                if (distance.equals("0"))
                {
                    status = -1;

                    // Load-more stays on only when status and type are both all.
                    if (type == -1)
                        animatedExpand.canLoadMore(true);
                    else
                        animatedExpand.canLoadMore(false);
                } else if (distance.equals("1"))
                {
                    status = 1;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("2"))
                {
                    status = 2;
                    animatedExpand.canLoadMore(false);
                }
                // Choosing all restores the tab's default caption instead of showing the word for
                // all.
                onRefresh(viewLeft, showText.equals("全部") ? "按状态" : showText);
                loadMoreData(null);
            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener()
        {

            @Override
            public void getValue(String distance, String showText)
            {
                dataList.clear();

                if (distance.equals("3"))
                {
                    type = -1;
                    if (status == -1)
                        animatedExpand.canLoadMore(true);
                    else
                        animatedExpand.canLoadMore(false);
                } else if (distance.equals("4"))
                {
                    type = 3;
                    animatedExpand.canLoadMore(false);
                } else if (distance.equals("5"))
                {
                    type = 99;
                    animatedExpand.canLoadMore(false);
                }
                // Same as the status menu: the type tab's title falls back to its default name
                // when all is picked, then the list reloads.
                onRefresh(viewRight, showText.equals("全部") ? "按类型" : showText);
                loadMoreData(null);
            }
        });

    }

    private void onRefresh(View view, String showText)
    {
        // Closes the open drop-down, then updates the tab title only if the text has changed.
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText))
        {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Compares by reference against mViewArray and returns -1 for a view not in the tab bar, which
     * makes onRefresh skip the title update.
     */
    private int getPositon(View tView)
    {
        for (int i = 0; i < mViewArray.size(); i++)
        {
            if (mViewArray.get(i) == tView)
            {
                return i;
            }
        }
        return -1;
    }

    public void onBackPressed()
    {
        // Back first closes an open drop-down; the activity finishes only when onPressBack returns
        // false.
        if (!expandTabView.onPressBack())
        {
            finish();
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
