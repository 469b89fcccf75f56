/*
 * Handles one month's page of subordinate punch data requested for the window startTime to
 * endTime. Each record is stamped with that window, and a non-empty page is appended to the
 * activity's dataList. An empty page either requests the next month once or, when nothing has
 * loaded at all, shows the empty message. The adapter is refreshed after every success, and group
 * 0 is expanded.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

import java.util.Date;
import java.util.List;

class PunchLoadCallback implements HttpInterface<List<PunchOfLeaderResponseModel>> {
    final AttendanceSubordinatesActivity activity;
    final PullToRefreshLayout layout;
    final Long startTime;
    final Long endTime;

    PunchLoadCallback(AttendanceSubordinatesActivity activity, PullToRefreshLayout layout, Long startTime, Long endTime) {
        this.activity = activity;
        this.layout = layout;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onSuccess(List<PunchOfLeaderResponseModel> punchOfLeaderResponseModels) {
        activity.dismissLoading();
        if (layout!=null)layout.loadmoreFinish(0);
        for(int i=0;i<punchOfLeaderResponseModels.size();i++) {
            punchOfLeaderResponseModels.get(i).setStartTime(startTime);
            punchOfLeaderResponseModels.get(i).setEndTime(endTime);
        }
        if(punchOfLeaderResponseModels.size()>0){
            activity.dataList.add(punchOfLeaderResponseModels);
            // The key is the midpoint of the window; for example, start 1000 and end 3000 give
            // 2000. uidList grows only together with dataList, so their indexes line up.
            activity.uidList.add((startTime  + endTime)  / 2);
        }else if(activity.hasMore){
            // hasMore is cleared before the retry, so only one empty month is skipped; a second
            // empty result falls to the else branch.
            activity.hasMore=false;
            activity.pageNo++;
            activity.startTime = CommonUtils.getMonthStartMillis(new Date().getTime(), activity.pageNo);
            activity.endTime = CommonUtils.getMonthEndMillis(new Date().getTime(), activity.pageNo);
            activity.requestPunchData(layout, activity.startTime, activity.endTime, 0, 0);
        }else{
            // The empty message appears only when no earlier page has added data.
            if(activity.dataList.size()<=0)
                activity.emptyView.showMessage("暂无下属考勤数据", R.drawable.no_check);
        }
        activity.adapter.notifyGroupAndChidDataSetChanged(activity.dataList, activity.expandableListView);
        if(activity.expandableListView.getCount()>0)activity.expandableListView.expandGroup(0);
    }

    @Override
    public void onFail(String message) {
        activity.onDataLoaded(message);
    }
}
