/*
 * Shows the user's own attendance records grouped by week and then by day, with status and type
 * filter menus and a pending-approval badge. Records are fetched in pages bounded by maxTime and
 * endTime. loadAttendance asks the data manager for a page, AttendanceListCallback sorts it into
 * attendanceList and moves endTime back, and buildGroups turns the whole list into groupedData for
 * the adapter. Filter listeners set statusFilter or typeFilter and reload from today, while
 * pulling up loads the next older page.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.dalrinor.view.pullListView.PullableExpandableListView;
import com.dalrinor.workspace.attendance.controller.adapter.MyAttendanceAdapter;
import com.dalrinor.workspace.attendance.impl.OnAttendanceBadgeChangeListener;
import com.dalrinor.workspace.attendance.model.bean.IntegrationAttendanceBean;
import com.dalrinor.workspace.attendance.model.bean.MyAttendanceDataBean;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

public class MyAttendanceActivity extends BasicBarActivity implements OnAttendanceBadgeChangeListener, PullLayoutView.PullListener {
    private EmptyView emptyView;
    private PullLayoutView pullLayout;
    private ExpandTabView expandTabView;
    private TextView approveCountView;
    private TextView countView;

    private int lastTabIndex = -1;
    private ArrayList<View> tabViews = new ArrayList<>();
    ViewRight rightMenu;

    /**
     * StatusSelectListener and TypeSelectListener compare against these value strings; each label
     * array lines up by position with its values.
     */
    final String[] statusValues = {"0", "1", "2"};
    private String[] typeValues = {"3", "4", "5"};
    final String[] statusLabels = {"全部", "正常", "异常"};
    final String[] typeLabels = {"全部", "外勤", "内勤"};

    PullableExpandableListView expandableListView;
    private MyAttendanceAdapter adapter;
    ViewLeft leftMenu;

    ArrayList<List<MyAttendanceDataBean>> groupedData = new ArrayList<>();

    /**
     * Filter codes stored in typeFilter; -1 in both filters means no filtering.
     */
    public static int TYPE_OUTSIDE = 3;
    public static int TYPE_INSIDE = 99;
    public static int TYPE_ALL = -1;
    int typeFilter = -1;
    int statusFilter = -1;
    private int pageNo = 1;
    List<IntegrationAttendanceBean> attendanceList = new ArrayList<>();

    /**
     * These two fields are the ends of the window passed to getAttendanceList. After each page,
     * AttendanceListCallback copies maxTime into endTime, and the next page's maxTime is derived
     * from that.
     */
    long maxTime = 0;                                             //当前最大时间
    long endTime = 0;                                             //结束时间

    private void initListener() {
        leftMenu.setOnSelectListener(new StatusSelectListener(this));

        rightMenu.setOnSelectListener(new TypeSelectListener(this));
    }

    private void initView() {
        emptyView = findViewById(R.id.test_emptyview);
        emptyView.addExtraView(pullLayout);
        // Retry is routed to getDataList by name, which reloads from today.
        emptyView.setRetryListener(this, "getDataList");

        expandTabView = findViewById(R.id.expandtab_view);
        leftMenu = new ViewLeft(this, statusLabels, statusValues);
        rightMenu = new ViewRight(this, typeLabels, typeValues);

        View view = getLayoutInflater().inflate(R.layout.item_attendance_count, null);
        approveCountView = view.findViewById(R.id.tv_approve);
        countView = view.findViewById(R.id.tv_count);
        addRightItemView(view);

        tabViews.add(leftMenu);
        tabViews.add(rightMenu);

        ArrayList<String> strings = new ArrayList<>();
        strings.add("按状态");
        strings.add("按类型");

        // The tab order here must match tabViews, because updateTabTitle finds a tab's title index
        // by its position in tabViews.
        expandTabView.setValue(strings, null, tabViews);

        //填充数据
        adapter = new MyAttendanceAdapter(this, groupedData, false);
        expandableListView.setAdapter(adapter);

        loadBadgeCount();
    }


    @Override
    public void onAttendanceIconCountChange(Integer count) {
        loadBadgeCount();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen only when the tab view reports it did not consume the press.
        boolean b = expandTabView.onPressBack();
        if (b == false) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        setBarShadowVisible(false);
        if (getDefaultTitle() == null) {
            setTitle(CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(getResources().getInteger(R.integer.sStage_id_attendance_my_attentance))));
        }
        AttendanceCountManager.getInstance().register(this);


        expandableListView = findViewById(R.id.animatedExpand);
        expandableListView.setGroupIndicator(null);
        expandableListView.setCanPullDown(true);
        expandableListView.setCanPullUp(false);
        // Returning true suppresses the default toggle, so only the animated expand or collapse
        // runs.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (expandableListView.isGroupExpanded(groupPosition)) {
                expandableListView.collapseGroupWithAnimation(groupPosition);
            } else {
                expandableListView.expandGroupWithAnimation(groupPosition);
            }
            return true;
        });

        pullLayout = (PullLayoutView) findViewById(R.id.refresh_view);
        pullLayout.setPullListener(this);
        // Only pull-up loading is enabled and onRefresh does nothing, so reloading from today
        // happens only through loadAttendance with refresh set.
        pullLayout.setPullLayoutLoadMoreEnable(true);
        pullLayout.setPullLayoutRefreshEnable(false);
        pullLayout.setAutoLoadMore(false);

        // initView must run before the first load, because buildGroups uses the adapter it
        // creates. The filter listeners are attached after the menus exist.
        initView();

        loadAttendance(true, false, null);
        initListener();
    }

    @Override
    protected void onDestroy() {
        AttendanceCountManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayout) {
        loadAttendance(false, false, pullLayout);
    }

    @Override
    public void onRefresh(PullLayoutView pullLayout) {

    }

    private void loadBadgeCount() {
        AttendanceCountManager.getInstance().getApprovalCount(new MyAttendanceCountListener(this));
    }

    private void getDataList() {
        loadAttendance(true, false, null);
    }


    /**
     * Fixes the starting week from the first item and stops at the last item, which relies on the
     * order AttendanceListCallback sorts the list into.
     */
    void buildGroups(List<IntegrationAttendanceBean> list) {
        groupedData.clear();
        // The adapter is emptied first, so nothing stale shows while groups are rebuilt.
        adapter.notifyGroupAndChidDataSetChanged(groupedData, expandableListView);
        List<List<IntegrationAttendanceBean>> allData = new ArrayList<>();

        //以周为单位分组排序 时间戳
        if (list.size() > 1) {
            Long startTime = CommonUtils.getWeekStartMillis(list.get(0).getDate_time());
            // Example: with week start W and items at W+2d, W-3d and W-10d, pass 0 takes W+2d.
            // Pass 1 takes [W-7d, W), which gives W-3d, and moves to W-7d. Pass 2 takes [W-14d,
            // W-7d), which gives W-10d, and moves to W-14d; that is before the last item, so the
            // walk stops. 604800000 ms is one week, empty weeks add no group, and 10000 passes cap
            // the walk.
            for (int i = 0; i < 10000; i++) {
                List<IntegrationAttendanceBean> group = new ArrayList<>();
                if (i == 0) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getDate_time() >= startTime) {
                            group.add(list.get(j));
                        }
                    }
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getDate_time() >= startTime - Long.parseLong("604800000") && list.get(j).getDate_time() < startTime) {
                            group.add(list.get(j));
                        }
                    }
                    startTime = startTime - Long.parseLong("604800000");
                }
                if (group.size() > 0) {
                    allData.add(group);
                }
                if (startTime < list.get(list.size() - 1).getDate_time()) {
                    break;
                }
            }
        } else {
            // With zero or one item, the whole list forms one week group; an empty one yields no
            // day entries below.
            allData.add(list);
        }

        for (int i = 0; i < allData.size(); i++) {
            // Within a week, items are keyed by their exact date_time value in first-seen order,
            // so only equal timestamps share a day entry.
            LinkedHashMap<String, List<IntegrationAttendanceBean>> groupByDay = new LinkedHashMap<>();
            for (int j = 0; j < allData.get(i).size(); j++) {
                if (groupByDay.containsKey(allData.get(i).get(j).getDate_time() + "")) {
                    groupByDay.get(allData.get(i).get(j).getDate_time() + "").add(allData.get(i).get(j));
                } else {
                    List<IntegrationAttendanceBean> item = new ArrayList<>();
                    item.add(allData.get(i).get(j));
                    groupByDay.put(allData.get(i).get(j).getDate_time() + "", item);
                }
            }

            if (groupByDay.size() > 0) {
                List<MyAttendanceDataBean> item = new ArrayList<>();

                for (String dateString : groupByDay.keySet()) {
                    MyAttendanceDataBean bean = new MyAttendanceDataBean();
                    // Each entry becomes one row whose time is the key parsed back to a long, with
                    // its items ordered by AttendanceSortComparator.
                    bean.setTime(Long.parseLong(dateString));
                    List<IntegrationAttendanceBean> oneDayData = groupByDay.get(dateString);
                    Collections.sort(oneDayData, new AttendanceSortComparator(this));
                    bean.setListChild(oneDayData);
                    item.add(bean);
                }

                groupedData.add(item);
                // Re-sorting after each add keeps week groups newest first by the time of their
                // first row.
                Collections.sort(groupedData, new AttendanceGroupComparator(this));
            }

        }

        adapter.notifyGroupAndChidDataSetChanged(groupedData, expandableListView);

        if (groupedData.size() == 0) {
            emptyView.showMessage("暂时没有考勤数据", R.drawable.no_check);
        } else {
            emptyView.hide();
        }
    }

    /**
     * A refresh resets endTime to 23:59:59 today. A plain refresh derives maxTime from it, while a
     * filter change (isFilter) keeps the previous maxTime. Load-more derives maxTime from the
     * endTime the last page left. pullLayout is null except for load-more, where the callback uses
     * it to end the loading indicator.
     */
    final void loadAttendance(Boolean refresh, Boolean isFilter, PullLayoutView pullLayout) {
        if (refresh) {
            Calendar ca = new GregorianCalendar();
            ca.set(Calendar.HOUR_OF_DAY, 23);
            ca.set(Calendar.MINUTE, 59);
            ca.set(Calendar.SECOND, 59);
            endTime = ca.getTimeInMillis();

            if (!isFilter) {
                maxTime = AttendanceCountManager.getInstance().getDataManager().getCurrentPageMaxTime(endTime);
            }
        } else {
            maxTime = AttendanceCountManager.getInstance().getDataManager().getCurrentPageMaxTime(endTime);
        }
        AttendanceCountManager.getInstance().getDataManager().getAttendanceList(maxTime, endTime, statusFilter, typeFilter, new AttendanceListCallback(MyAttendanceActivity.this, pullLayout, refresh));
    }

    /**
     * Closes any open menu, then finds the tab by identity. A tab not in tabViews is ignored, and
     * the title is set only when it differs.
     */
    final void updateTabTitle(View tab, String title) {
        expandTabView.closePopup();
        int index = indexOfTab(tab);
        if (index >= 0) {
            if (!expandTabView.getTitle(index).equals(title)) {
                expandTabView.setTitle(title, index);
            }
        }
    }

    private int indexOfTab(View tab) {
        for (int i = 0; i < tabViews.size(); ++i) {
            if (tabViews.get(i) == tab) {
                return i;
            }
        }
        return -1;
    }

    //更新界面数据
    public void showApproveCount(Integer number) {
        // Counts above 99 show as 99+, and zero or less hides both badge views. Either way, the
        // list is then reloaded from today.
        if (number > 0) {
            if (number > 99) {
                countView.setText("99+");
            } else {
                countView.setText(number + "");
            }
            approveCountView.setOnClickListener(new PendingClickListener(this));
            approveCountView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
        } else {
            approveCountView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }

        loadAttendance(true, false, null);
    }
}
