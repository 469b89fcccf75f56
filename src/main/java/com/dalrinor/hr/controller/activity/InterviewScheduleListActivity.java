/*
 * Lists interview schedules in a pull-to-refresh expandable list, with filter tabs and a search
 * button. Each load sends a page request built from offset, a page size of 20, pageIndex and the
 * current conditions, and InterviewListCallback gets the result with a refresh flag.
 * Pull-to-refresh and HRDataManager interview-change events reset paging and reload with the
 * stored conditions. Load-more reloads without resetting. The activity registers for change events
 * in onCreate and unregisters in onDestroy.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.controller.adapter.InterviewExpandableAdapter;
import com.dalrinor.hr.interfaces.InterviewChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.InterviewList;
import com.dalrinor.hr.model.request.InterviewListRequest;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.dalrinor.view.pullListView.PullableExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class InterviewScheduleListActivity extends BasicBarActivity implements PullLayoutView.PullListener, InterviewChangeListener {
    View viewLine;
    ExpandTabView expandtabView;
    PullableExpandableListView animatedExpand;
    PullLayoutView refreshView;
    EmptyView testEmptyview;
    ViewLeft timeFilter;
    ViewLeft statusFilter;

    List<InterviewList> interviews = new ArrayList<>();
    InterviewExpandableAdapter adapter;

    ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Paired by index with timeLabels: timeValues[i] is the filter value sent for the label
     * timeLabels[i].
     */
    final String[] timeValues = {"0", "27", "10", "28"};
    final String[] timeLabels = {"不限", "以前", "今天", "以后"};

    /**
     * Paging state, set back to page 1 and offset 0 on every refresh and every interview change.
     */
    int pageIndex = 1;
    long offset = 0;
    List<InterviewListRequest.Condition> conditions = new ArrayList<>();

    private void initView() {
        setTitle("面试日程");
        setBarShadowVisible(false);
        addRightItemImageResource(R.mipmap.icon_search_head_normal, new InterviewScheduleSearchClickListener(this));
        loadPositions();
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setPullDownEnabled(true);
        animatedExpand.setPullUpEnabled(false);
        // Returning true skips the list's default expand handling, so only the animated expand or
        // collapse runs.
        animatedExpand.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (animatedExpand.isGroupExpanded(groupPosition)) {
                animatedExpand.collapseGroupWithAnimation(groupPosition);
            } else {
                animatedExpand.expandGroupWithAnimation(groupPosition);
            }
            return true;
        });
        refreshView.setPullListener(this);
        refreshView.setPullLayoutLoadMoreEnable(true);
        refreshView.setPullLayoutRefreshEnable(true);
        refreshView.setAutoLoadMore(false);
        testEmptyview.addExtraView(refreshView);
    }

    @Override
    public void onBackPressed() {
        // Back first goes to the filter tab view; the activity finishes only when onPressBack
        // returns false.
        boolean onKeyBack = expandtabView.onPressBack();
        if (onKeyBack == false)
            this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_schedule_list);
        ButterKnife.bind(this);
        register();
        initView();
        // The adapter is created after initView and before the first load, which runs with no
        // conditions.
        adapter = new InterviewExpandableAdapter(this, interviews);
        animatedExpand.setAdapter(adapter);
        loadInterviews(true, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onInterviewChange() {
        pageIndex = 1;
        offset = 0;
        loadInterviews(true, conditions);
    }

    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        // Keeps offset and pageIndex as they are and passes false as the refresh flag to the
        // callback.
        loadInterviews(false, conditions);
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        pageIndex = 1;
        offset = 0;
        loadInterviews(true, conditions);
    }

    protected void register() {
        HRDataManager.getInstance().register(this);
    }

    protected void unregister() {
        HRDataManager.getInstance().unregister(this);
    }

    private void loadPositions() {
        HRNotifyManager.getInstance().getDataManager().getAllPosition(new InterviewPositionsLoadListener(this));
    }

    void loadInterviews(boolean isRefresh, List<InterviewListRequest.Condition> conditions) {
        InterviewListRequest request = new InterviewListRequest();
        // A null list leaves the request without conditions, as on the first load from onCreate.
        if (conditions != null) {
            request.setCondition(conditions);
        }
        // Page size is fixed at 20; for example, after a refresh the request carries offset 0,
        // size 20, page 1.
        request.setPage_info(new InterviewListRequest.PageInfo(offset, 20, pageIndex));
        HRNotifyManager.getInstance().getDataManager().getInterviewList(request, new InterviewListCallback(this, isRefresh));

    }

    /**
     * Closes any open drop-down, then renames the tab for the given view. A view not in tabViews
     * is ignored, and an unchanged title is not set again.
     */
    void updateTabTitle(View view, String title) {
        expandtabView.onPressBack();
        int index = findTabIndex(view);
        if (index >= 0) {
            String currentTitle = expandtabView.getTitle(index);
            if (!currentTitle.equals(title)) {
                expandtabView.setTitle(title, index);
            }
        }
    }

    private int findTabIndex(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            // Compared by identity, not equals, so only the exact view instance stored in tabViews
            // matches.
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

}
